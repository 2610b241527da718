/*
 * Registers the singleton GroupController with the Arc container and constructs it with four
 * collaborators. The constructor stores one supplier per dependency and builds unmodifiable sets
 * for the bean's types and stereotypes. get(CreationalContext) delegates to the active Singleton
 * context, which uses create when no instance exists yet. create resolves ImportService,
 * TaskService, GroupService and Mapper in that order and passes them to the controller's
 * constructor. Equality between beans rests only on the identifier string.
 */
package eu.jaldato.cloudserver.controller;

import eu.jaldato.cloudserver.helper.Mapper;
import eu.jaldato.cloudserver.service.GroupService;
import eu.jaldato.cloudserver.service.ImportService;
import eu.jaldato.cloudserver.service.TaskService;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.Context;
import javax.enterprise.context.spi.Contextual;
import javax.enterprise.context.spi.CreationalContext;
import javax.inject.Singleton;
import javax.ws.rs.Path;

public class GroupController_Bean implements InjectableBean, Supplier {
   private final Set types;
   private final Set stereotypes;
   private final Supplier taskServiceSupplier;
   private final Supplier groupServiceSupplier;
   private final Supplier importServiceSupplier;
   private final Supplier mapperSupplier;

   /**
    * The constructor receives the suppliers in a different order than the fields declare them.
    * Each one is stored under its own name and not invoked until create.
    */
   public GroupController_Bean(Supplier importServiceSupplier, Supplier taskServiceSupplier, Supplier groupServiceSupplier, Supplier mapperSupplier) {
      try {
         ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
         this.importServiceSupplier = importServiceSupplier;
         this.taskServiceSupplier = taskServiceSupplier;
         this.groupServiceSupplier = groupServiceSupplier;
         this.mapperSupplier = mapperSupplier;
         HashSet typeSet = new HashSet(2);
         // The type set holds exactly two classes, GroupController and Object. A lookup for any
         // other type, including a supertype not listed, will not match this bean.
         Class typeClass = Class.forName("eu.jaldato.cloudserver.controller.GroupController", true, contextClassLoader);
         typeSet.add(typeClass);
         typeClass = Class.forName("java.lang.Object", true, contextClassLoader);
         typeSet.add(typeClass);
         this.types = Collections.unmodifiableSet(typeSet);
         HashSet stereotypeSet = new HashSet(1);
         // The stereotype set holds the JAX-RS Path annotation class and nothing else.
         stereotypeSet.add(Path.class);
         this.stereotypes = Collections.unmodifiableSet(stereotypeSet);
      } catch (Throwable thrown) {
         // Any failure in the try block, checked or not, leaves the constructor as the original
         // throwable. Using throw here lets the final fields stay unassigned on that path.
         throw rethrow(thrown);
      }
   }

   public String getIdentifier() {
      return "ecf3b683365162812509715e168fb9e8fa51a3ca";
   }

   public Object get() {
      return this;
   }

   /**
    * Each of the four dependencies gets its own child of the incoming context, created just before
    * that provider is asked for its instance. The order of the calls follows the constructor
    * arguments of GroupController.
    */
   public GroupController create(CreationalContext context) {
      InjectableReferenceProvider provider = (InjectableReferenceProvider)this.importServiceSupplier.get();
      CreationalContextImpl childContext = CreationalContextImpl.child(provider, context);
      ImportService importService = (ImportService)provider.get(childContext);
      provider = (InjectableReferenceProvider)this.taskServiceSupplier.get();
      childContext = CreationalContextImpl.child(provider, context);
      TaskService taskService = (TaskService)provider.get(childContext);
      provider = (InjectableReferenceProvider)this.groupServiceSupplier.get();
      childContext = CreationalContextImpl.child(provider, context);
      GroupService groupService = (GroupService)provider.get(childContext);
      provider = (InjectableReferenceProvider)this.mapperSupplier.get();
      childContext = CreationalContextImpl.child(provider, context);
      // Mapper is resolved last, and the constructor is called only after all four lookups
      // succeed. A failing lookup stops creation before any controller exists.
      Mapper mapper = (Mapper)provider.get(childContext);
      return new GroupController(importService, taskService, groupService, mapper);
   }

   /**
    * The argument is not used. Because the Singleton context hands back an existing instance when
    * it has one, create runs at most once for this bean while that context holds the instance.
    */
   public GroupController get(CreationalContext context) {
      ArcContainer container = Arc.container();
      CreationalContext creationalContext = new CreationalContextImpl((Contextual)this);
      return (GroupController)((Context)container.getActiveContext(Singleton.class)).get((Contextual)this, creationalContext);
   }

   public Set getTypes() {
      return this.types;
   }

   public Class getScope() {
      return Singleton.class;
   }

   public Set getStereotypes() {
      return this.stereotypes;
   }

   public Class getBeanClass() {
      return GroupController.class;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other == null) {
         return false;
      } else if (other instanceof InjectableBean) {
         // Comparison is by identifier only, so two separate bean objects for this controller are
         // equal.
         return "ecf3b683365162812509715e168fb9e8fa51a3ca".equals(((InjectableBean)other).getIdentifier());
      } else {
         return false;
      }
   }

   public int hashCode() {
      // The constant ignores all state, which keeps it consistent with equals for instances of
      // this class.
      return 1094200232;
   }

   // Rethrows any throwable, including checked ones, without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

/*
 * Registers the singleton ProtectedObjectController with the Arc container and builds it with four
 * services, an interceptor and one injected configuration value. The constructor prepares the
 * suppliers: the Boolean for the isSPP field gets a provider that carries its injection-point
 * metadata, and the others are stored as passed in. create resolves TaskService,
 * ProtectedObjectService, AgentService and Mapper, then builds ProtectedObjectController_Subclass
 * with them, the creational context and the interceptor. Only after that does it fill isSPP, so
 * the field is set after construction. Lookups go through get(CreationalContext) and the active
 * Singleton context.
 */
package eu.jaldato.cloudserver.controller;

import eu.jaldato.cloudserver.helper.Mapper;
import eu.jaldato.cloudserver.service.AgentService;
import eu.jaldato.cloudserver.service.ProtectedObjectService;
import eu.jaldato.cloudserver.service.TaskService;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableInterceptor;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.CurrentInjectionPointProvider;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.Reflections;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.Context;
import javax.enterprise.context.spi.Contextual;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.literal.InjectLiteral;
import javax.inject.Singleton;
import javax.ws.rs.Path;

import org.eclipse.microprofile.config.inject.ConfigProperty_Shared_AnnotationLiteral;

public class ProtectedObjectController_Bean implements InjectableBean, Supplier {

    private final Set types;

    private final Set stereotypes;

    private final Supplier mapperSupplier;

    private final Supplier protectedObjectServiceSupplier;

    private final Supplier agentServiceSupplier;

    private final Supplier isSppSupplier;

    private final Supplier taskServiceSupplier;

    private final Supplier interceptorSupplier;

    /**
     * parentInjectionPointSupplier is not stored. It is used only to build the provider for the
     * isSPP field below.
     */
    public ProtectedObjectController_Bean(Supplier parentInjectionPointSupplier, Supplier taskServiceSupplier, Supplier protectedObjectServiceSupplier, Supplier agentServiceSupplier, Supplier mapperSupplier, Supplier interceptorSupplier) {
        try {
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            HashSet qualifiers = new HashSet(2);
            // The qualifier set holds a single ConfigProperty literal carrying "microserver.spp".
            // It decides which configuration value is matched for the Boolean injection.
            ConfigProperty_Shared_AnnotationLiteral configProperty = new ConfigProperty_Shared_AnnotationLiteral("org.eclipse.microprofile.config.configproperty.unconfigureddvalue", "microserver.spp");
            qualifiers.add(configProperty);
            HashSet annotations = new HashSet(3);
            // A second literal with the same arguments goes into the full annotation set, together
            // with the Inject literal. The qualifiers set, by contrast, holds only the
            // ConfigProperty literal.
            configProperty = new ConfigProperty_Shared_AnnotationLiteral("org.eclipse.microprofile.config.configproperty.unconfigureddvalue", "microserver.spp");
            annotations.add(configProperty);
            InjectLiteral injectLiteral = InjectLiteral.INSTANCE;
            annotations.add(injectLiteral);
            // The field is located by the name "isSPP" on ProtectedObjectController. This string
            // must match the field's declared name exactly.
            Field isSppField = Reflections.findField(ProtectedObjectController.class, "isSPP");
            Class booleanClass = Class.forName("java.lang.Boolean", true, contextClassLoader);
            // The provider is given this bean, the parent supplier, the Boolean type, both
            // annotation sets and the field, with -1 as the position argument.
            CurrentInjectionPointProvider isSppProvider = new CurrentInjectionPointProvider(this, parentInjectionPointSupplier, booleanClass, qualifiers, annotations, isSppField, -1);
            // The supplier wraps that single provider, so every later call in create receives the
            // same provider object.
            this.isSppSupplier = new FixedValueSupplier(isSppProvider);
            // Unlike the isSPP supplier, these suppliers are stored as passed and resolved only in
            // create.
            this.taskServiceSupplier = taskServiceSupplier;
            this.protectedObjectServiceSupplier = protectedObjectServiceSupplier;
            this.agentServiceSupplier = agentServiceSupplier;
            this.mapperSupplier = mapperSupplier;
            this.interceptorSupplier = interceptorSupplier;
            HashSet typeSet = new HashSet(2);
            Class typeClass = Class.forName("eu.jaldato.cloudserver.controller.ProtectedObjectController", true, contextClassLoader);
            typeSet.add(typeClass);
            typeClass = Class.forName("java.lang.Object", true, contextClassLoader);
            typeSet.add(typeClass);
            this.types = Collections.unmodifiableSet(typeSet);
            HashSet stereotypeSet = new HashSet(1);
            stereotypeSet.add(Path.class);
            this.stereotypes = Collections.unmodifiableSet(stereotypeSet);
        } catch (Throwable thrown) {
            // Any failure while building the injection-point data or loading classes leaves the
            // constructor as the original throwable. Because of the throw, the final fields are
            // left unassigned on that path.
            throw rethrow(thrown);
        }
    }

    @Override
    public String getIdentifier() {
        return "47d56225580ac8fec916f196cee176652dd44e46";
    }

    @Override
    public Object get() {
        return this;
    }

    /**
     * The four services are resolved in the order of the subclass constructor's parameters, each
     * with its own child of the given context.
     */
    public ProtectedObjectController create(CreationalContext context) {
        InjectableReferenceProvider provider = (InjectableReferenceProvider)this.taskServiceSupplier.get();
        CreationalContextImpl childContext = CreationalContextImpl.child(provider, context);
        TaskService taskService = (TaskService)provider.get(childContext);
        provider = (InjectableReferenceProvider)this.protectedObjectServiceSupplier.get();
        childContext = CreationalContextImpl.child(provider, context);
        ProtectedObjectService protectedObjectService = (ProtectedObjectService)provider.get(childContext);
        provider = (InjectableReferenceProvider)this.agentServiceSupplier.get();
        childContext = CreationalContextImpl.child(provider, context);
        AgentService agentService = (AgentService)provider.get(childContext);
        provider = (InjectableReferenceProvider)this.mapperSupplier.get();
        childContext = CreationalContextImpl.child(provider, context);
        Mapper mapper = (Mapper)provider.get(childContext);
        // The interceptor is taken straight from its supplier. It is not resolved through a
        // provider or a child context like the services are.
        InjectableInterceptor interceptor = (InjectableInterceptor)this.interceptorSupplier.get();
        // The object built is ProtectedObjectController_Subclass, not the plain controller. It
        // also receives the parent context and the interceptor, which the other services are not
        // given.
        ProtectedObjectController controller = new ProtectedObjectController_Subclass(taskService, protectedObjectService, agentService, mapper, context, interceptor);
        try {
            InjectableReferenceProvider isSppProvider = (InjectableReferenceProvider)this.isSppSupplier.get();
            childContext = CreationalContextImpl.child(isSppProvider, context);
            // isSPP is written directly on the new object after construction. Its value is
            // therefore not available to any code that runs inside the subclass constructor.
            controller.isSPP = (Boolean)isSppProvider.get(childContext);
            return controller;
        } catch (RuntimeException e) {
            // Only a RuntimeException raised while obtaining the Boolean is caught. It is wrapped
            // in a message that names the field's type, class and name, keeping the original as
            // the cause.
            throw new RuntimeException("Error injecting java.lang.Boolean eu.jaldato.cloudserver.controller.ProtectedObjectController.isSPP", e);
        }
    }

    /**
     * The passed context is not used. The Singleton context either returns its stored controller
     * or creates one through create.
     */
    public ProtectedObjectController get(CreationalContext context) {
        ArcContainer container = Arc.container();
        CreationalContext creationalContext = new CreationalContextImpl((Contextual)this);
        return (ProtectedObjectController)((Context)container.getActiveContext(Singleton.class)).get((Contextual)this, creationalContext);
    }

    @Override
    public Set getTypes() {
        return this.types;
    }

    @Override
    public Class getScope() {
        return Singleton.class;
    }

    @Override
    public Set getStereotypes() {
        return this.stereotypes;
    }

    @Override
    public Class getBeanClass() {
        return ProtectedObjectController.class;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else if (other instanceof InjectableBean) {
            // Equal to any InjectableBean with the same identifier, regardless of class.
            return "47d56225580ac8fec916f196cee176652dd44e46".equals(((InjectableBean)other).getIdentifier());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // A constant that reads no field, so it agrees with equals for instances of this class.
        return -626287745;
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

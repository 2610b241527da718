/*
 * Registers the singleton SPConfigController with the Arc container and builds it from two
 * services. The constructor stores the suppliers and fixes the bean's type and stereotype sets.
 * get(CreationalContext) asks the active Singleton context for the controller, and that context
 * falls back to create when it holds none. create resolves SPConfigService first and then
 * TaskService, matching the order of the controller's constructor.
 */
package eu.jaldato.cloudserver.controller;

import eu.jaldato.cloudserver.service.SPConfigService;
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

public class SPConfigController_Bean implements InjectableBean, Supplier {

    private final Set types;

    private final Set stereotypes;

    private final Supplier taskServiceSupplier;

    private final Supplier spConfigServiceSupplier;

    /**
     * Both suppliers are only stored here. Their providers are obtained later, inside create.
     */
    public SPConfigController_Bean(Supplier spConfigServiceSupplier, Supplier taskServiceSupplier) {
        try {
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            this.spConfigServiceSupplier = spConfigServiceSupplier;
            this.taskServiceSupplier = taskServiceSupplier;
            HashSet typeSet = new HashSet(2);
            // Each name is loaded and initialized through the context class loader. If loading
            // fails, the constructor ends through the catch below.
            Class typeClass = Class.forName("eu.jaldato.cloudserver.controller.SPConfigController", true, contextClassLoader);
            typeSet.add(typeClass);
            typeClass = Class.forName("java.lang.Object", true, contextClassLoader);
            typeSet.add(typeClass);
            this.types = Collections.unmodifiableSet(typeSet);
            HashSet stereotypeSet = new HashSet(1);
            stereotypeSet.add(Path.class);
            this.stereotypes = Collections.unmodifiableSet(stereotypeSet);
        } catch (Throwable thrown) {
            // The original throwable is propagated as is, and the throw tells the compiler the
            // final fields need no value on this path.
            throw rethrow(thrown);
        }
    }

    @Override
    public String getIdentifier() {
        return "2f808a6f42287f89a5ace3ec56f0d5db4377ba4d";
    }

    @Override
    public Object get() {
        return this;
    }

    /**
     * Each provider gets a child of the given context before its instance is requested. If either
     * lookup fails, no controller is constructed.
     */
    public SPConfigController create(CreationalContext context) {
        InjectableReferenceProvider provider = (InjectableReferenceProvider)this.spConfigServiceSupplier.get();
        CreationalContextImpl childContext = CreationalContextImpl.child(provider, context);
        SPConfigService spConfigService = (SPConfigService)provider.get(childContext);
        provider = (InjectableReferenceProvider)this.taskServiceSupplier.get();
        childContext = CreationalContextImpl.child(provider, context);
        TaskService taskService = (TaskService)provider.get(childContext);
        return new SPConfigController(spConfigService, taskService);
    }

    /**
     * The incoming context is not used. Repeated calls return the Singleton context's stored
     * instance, so create runs only when that context has none.
     */
    public SPConfigController get(CreationalContext context) {
        ArcContainer container = Arc.container();
        CreationalContext creationalContext = new CreationalContextImpl((Contextual)this);
        return (SPConfigController)((Context)container.getActiveContext(Singleton.class)).get((Contextual)this, creationalContext);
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
        return SPConfigController.class;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else if (other instanceof InjectableBean) {
            // Any InjectableBean reporting this identifier is equal, even one of another class.
            return "2f808a6f42287f89a5ace3ec56f0d5db4377ba4d".equals(((InjectableBean)other).getIdentifier());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // A fixed constant, independent of state, so it stays consistent with equals for instances
        // of this class.
        return 147406531;
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

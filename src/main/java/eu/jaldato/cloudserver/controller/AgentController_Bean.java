/*
 * Registers the singleton AgentController with the Arc container and builds it on demand. The
 * constructor only stores the two dependency suppliers and fixes the bean's type and stereotype
 * sets. A lookup goes through get(CreationalContext), which asks the active Singleton context for
 * the instance. That context calls create when it has no instance yet, and create resolves
 * AgentService, then AgentConfigService, before calling the controller's constructor.
 */
package eu.jaldato.cloudserver.controller;

import eu.jaldato.cloudserver.service.AgentConfigService;
import eu.jaldato.cloudserver.service.AgentService;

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

public class AgentController_Bean implements InjectableBean, Supplier {

    private final Set types;

    private final Set stereotypes;

    private final Supplier agentConfigServiceSupplier;

    private final Supplier agentServiceSupplier;

    /**
     * The suppliers are kept as they are and only invoked inside create, so no service is resolved
     * while this bean is being constructed.
     */
    public AgentController_Bean(Supplier agentServiceSupplier, Supplier agentConfigServiceSupplier) {
        try {
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            this.agentServiceSupplier = agentServiceSupplier;
            this.agentConfigServiceSupplier = agentConfigServiceSupplier;
            HashSet typeSet = new HashSet(2);
            // Class.forName loads and initializes each class through the thread's context class
            // loader. A ClassNotFoundException here is caught below and propagated.
            Class typeClass = Class.forName("eu.jaldato.cloudserver.controller.AgentController", true, contextClassLoader);
            typeSet.add(typeClass);
            typeClass = Class.forName("java.lang.Object", true, contextClassLoader);
            typeSet.add(typeClass);
            this.types = Collections.unmodifiableSet(typeSet);
            HashSet stereotypeSet = new HashSet(1);
            stereotypeSet.add(Path.class);
            this.stereotypes = Collections.unmodifiableSet(stereotypeSet);
        } catch (Throwable thrown) {
            // Writing throw in front of rethrow lets the compiler see that this path never
            // completes, so the final fields need no assignment on it. The original throwable
            // escapes without being wrapped.
            throw rethrow(thrown);
        }
    }

    @Override
    public String getIdentifier() {
        return "dc95e0d56a9d905c689d68c0b6e1c2ab6ab9dac2";
    }

    @Override
    public Object get() {
        return this;
    }

    /**
     * Each dependency is fetched as a provider and asked for its instance with a fresh child of
     * the given context. This happens in the same order as the controller constructor's
     * parameters: AgentService first, then AgentConfigService.
     */
    public AgentController create(CreationalContext context) {
        InjectableReferenceProvider provider = (InjectableReferenceProvider)this.agentServiceSupplier.get();
        CreationalContextImpl childContext = CreationalContextImpl.child(provider, context);
        AgentService agentService = (AgentService)provider.get(childContext);
        provider = (InjectableReferenceProvider)this.agentConfigServiceSupplier.get();
        childContext = CreationalContextImpl.child(provider, context);
        AgentConfigService agentConfigService = (AgentConfigService)provider.get(childContext);
        return new AgentController(agentService, agentConfigService);
    }

    /**
     * The passed context is not used. A new context bound to this bean goes to the Singleton
     * context, which returns its existing instance or creates one through create, so repeated
     * calls give the same controller.
     */
    public AgentController get(CreationalContext context) {
        ArcContainer container = Arc.container();
        CreationalContext creationalContext = new CreationalContextImpl((Contextual)this);
        return (AgentController)((Context)container.getActiveContext(Singleton.class)).get((Contextual)this, creationalContext);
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
        return AgentController.class;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else if (other instanceof InjectableBean) {
            // Any InjectableBean reporting the same identifier counts as equal, whatever its
            // concrete class.
            return "dc95e0d56a9d905c689d68c0b6e1c2ab6ab9dac2".equals(((InjectableBean)other).getIdentifier());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The value is fixed and depends on no field, so all instances of this class, which equals
        // treats as equal, share one hash code.
        return -1273899476;
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

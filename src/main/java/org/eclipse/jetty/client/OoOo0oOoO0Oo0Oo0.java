/*
 * Task that, when it expires, hands the entry it was given at construction to the handler's expire
 * method; both references are final and fixed at construction.
 */
package org.eclipse.jetty.client;

public final class OoOo0oOoO0Oo0Oo0 extends tasks.TaskBase {
    public final org.eclipse.jetty.client.oOoOoO0oOo0oO0O0_2 handler;
    public final org.eclipse.jetty.client.OoOoOo0O0Oo0o0oO_2 entry;

    /**
     * Arguments come entry first, handler second.
     */
    public OoOo0oOoO0Oo0Oo0(org.eclipse.jetty.client.OoOoOo0O0Oo0o0oO_2 expiringEntry, org.eclipse.jetty.client.oOoOoO0oOo0oO0O0_2 expirer) {
        this.handler = expirer;
        this.entry = expiringEntry;
    }

    @Override // tasks.TaskBase
    public final void onExpired() {
        this.handler.expire(this.entry);
    }
}

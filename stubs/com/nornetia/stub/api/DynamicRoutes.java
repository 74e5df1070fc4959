/* Part of the API stand-in (see ApiServer): the dynamic family's endpoints. */
package com.nornetia.stub.api;

final class DynamicRoutes {
    private DynamicRoutes() {
    }

    static void register(ApiServer s) {
    }
}

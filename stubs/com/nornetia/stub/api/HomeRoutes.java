/* Part of the API stand-in (see ApiServer): the home family's endpoints. */
package com.nornetia.stub.api;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(ApiServer s) {
    }
}

/* Part of the API stand-in (see ApiServer): the user family's endpoints. */
package com.nornetia.stub.api;

final class UserRoutes {
    private UserRoutes() {
    }

    static void register(ApiServer s) {
    }
}

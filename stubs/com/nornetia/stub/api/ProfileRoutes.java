/* Part of the API stand-in (see ApiServer): the profile family's endpoints. */
package com.nornetia.stub.api;

final class ProfileRoutes {
    private ProfileRoutes() {
    }

    static void register(ApiServer s) {
    }
}

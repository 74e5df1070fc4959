/* Part of the API stand-in (see ApiServer): the community family's endpoints. */
package com.nornetia.stub.api;

final class CommunityRoutes {
    private CommunityRoutes() {
    }

    static void register(ApiServer s) {
    }
}

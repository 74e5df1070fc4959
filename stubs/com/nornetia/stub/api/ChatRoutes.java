/* Part of the API stand-in (see ApiServer): the chat family's endpoints. */
package com.nornetia.stub.api;

final class ChatRoutes {
    private ChatRoutes() {
    }

    static void register(ApiServer s) {
    }
}

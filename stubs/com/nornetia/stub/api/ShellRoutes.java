/* Part of the API stand-in (see ApiServer): the shell family's endpoints. */
package com.nornetia.stub.api;

final class ShellRoutes {
    private ShellRoutes() {
    }

    static void register(ApiServer s) {
    }
}

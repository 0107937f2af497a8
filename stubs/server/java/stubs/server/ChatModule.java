package stubs.server;

final class ChatModule {
    private ChatModule() {
    }

    static void register() {
    }
}

package stubs.server;

final class ForumModule {
    private ForumModule() {
    }

    static void register() {
    }
}

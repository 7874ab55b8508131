package welsara;

// Type of MessageSender.getChatSettings() (ChatHandler.getSettings())
final class ChatSettings {
}

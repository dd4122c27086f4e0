package consent;

// Stand-in for the UMP consent SDK's debug message kinds a request may ask for.

public enum DebugMessageType {
    PREVIEWING_DEBUG_MESSAGES
}

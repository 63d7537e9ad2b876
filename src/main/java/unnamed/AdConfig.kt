package unnamed

// An ad source of a position: its id and its source type.
class AdConfig(val sourceId: Int, val sourceType: String)

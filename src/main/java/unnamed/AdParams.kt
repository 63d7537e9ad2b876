package unnamed

// What a screen asks of an ad: the slot it is shown in.
class AdParams(val slotConfig: Any?)

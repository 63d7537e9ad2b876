package unnamed

open class AdListener : AdListener2

package unnamed

// Whoever owns a context binding.
interface ContextOwner

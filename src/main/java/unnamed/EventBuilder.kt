package unnamed

// The receiver of the blocks registered in the route table.
class EventBuilder

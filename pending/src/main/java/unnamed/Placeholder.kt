package unnamed

class Placeholder

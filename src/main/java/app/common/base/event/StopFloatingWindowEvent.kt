package app.common.base.event

/** Closes the floating player window. */
class StopFloatingWindowEvent

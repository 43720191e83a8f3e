package sdk.core.protocol.client.model

/** A variant of an SDK component. */
interface Variant

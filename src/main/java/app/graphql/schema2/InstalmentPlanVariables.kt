package app.graphql.schema2

/**
 * CancelInstalmentPlanInput: the plan to cancel.
 */
public data class InstalmentPlanVariables(
	public val id: String,
)

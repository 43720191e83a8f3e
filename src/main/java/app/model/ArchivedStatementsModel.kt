package app.model

/**
 * This class represents the Archived Statement object
 * @param id ID of the statement
 * @param pdfUrl URL of the statement PDF (if present)
 * @param startDate Start date of the statement
 */

data class ArchivedStatementsModel(val id: String?, val pdfUrl: String?, val startDate: String)

/*
 * Fetches personal loan data through a GraphQL query and turns it into a PersonalLoanData whose
 * URL joins the configured base URL with the application id and token. A response that carries
 * errors or no usable data becomes a thrown exception instead of a return value.
 */
package uk.co.alviro.creditcard.loans.data.repository

import analytics.Analytics
import events.EventLogger
import app.core2.ApiErrorMapper
import dispatch.Dispatchers
import app.graphql2.GraphQlSession
import app.loans.PersonalLoansRepository
import app.model.PersonalLoanData
import app.queries.PersonalLoanQuery
import app.ui.views.BuildConfigInfoProvider
import app.webview2.WebViewEventListener
import uk.co.alviro.creditcard.core.MissingParameterException
import uk.co.alviro.creditcard.core.base.Repository

class PersonalLoansRepositoryImpl(
	exceptionManager: ApiErrorMapper,
	newDayAnalytics: Analytics,
	eventLogger: EventLogger,
	logger: WebViewEventListener,
	dispatchers: Dispatchers,
	private val graphQLClientProvider: GraphQlSession,
	private val buildConfigInfoProvider: BuildConfigInfoProvider,
	private val personalLoanQuery: PersonalLoanQuery
) : Repository(exceptionManager, newDayAnalytics, eventLogger, logger, dispatchers), PersonalLoansRepository {

	override suspend fun getPersonalLoansData(): PersonalLoanData {
		val response = graphQLClientProvider.getClient().query(personalLoanQuery)
		
		// When errors are present, the first error's message becomes an IllegalStateException;
		// MissingParameterException is reached only when data is null and the error list is empty.
		if (response.data == null || response.errors.isNotEmpty()) {
			response.errors.firstOrNull()?.let { throw IllegalStateException(it.message) }
			throw MissingParameterException("No data returned from Personal Loans BFF")
		} else {
			val payload = (response.data as PersonalLoanQuery.PersonalLoanQueryResult?)?.payload
			// A null payload, null inner data or an empty base URL (which makes the mapper return
			// null) all end in the same MissingParameterException.
			return payload?.data?.toPersonalLoanWebData()
				?: throw MissingParameterException("No data returned from Personal Loans BFF")
		}
	}

	private fun PersonalLoanQuery.PersonalLoanQueryData.toPersonalLoanWebData(): PersonalLoanData? {
		val baseUrl = buildConfigInfoProvider.getBaseUrl()
		if (baseUrl.isEmpty()) return null

		// For example, base URL B, id "7" and token "t" give "B?applicationId=7&token=t"; null id,
		// token or identifier fields are stored as empty strings.
		return PersonalLoanData(
			"$baseUrl?applicationId=$id&token=$token",
			id ?: "",
			token ?: "",
			applicationIdentifier ?: ""
		)
	}
}

// A stand-in for the wallet SDK's token status (renamed tokenization.IssuerTokenStatus), which no
// served package supplies: only the members the app calls. tokenState 5 is an active token.
package tokenization

class IssuerTokenStatus(
    val tokenState: Int,
    val isSelected: Boolean,
)

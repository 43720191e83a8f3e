// A stand-in for the wallet SDK's token list entry (renamed tokenization.IssuerToken), which no
// served package supplies: only the members the app calls.
package tokenization

class IssuerToken(
    val issuerTokenId: String,
    val lastDigits: String,
    val displayName: String,
)

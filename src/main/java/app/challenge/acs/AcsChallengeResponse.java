/*
 * Gson data model for the challenge response that an ACS returns. Gson fills each public field
 * from the JSON key named in its @SerializedName annotation, and any key it cannot find leaves the
 * field null. The protected no-argument constructor passes five nulls to AcsMessage, so the
 * inherited values start empty until deserialization fills them.
 */
package app.challenge.acs;

import com.garvatro.threeds.data.acs.AcsTransactionStatus;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AcsChallengeResponse extends AcsMessage {

    /**
     * Gson builds this as a list of Attribute objects; when the key is absent the field stays null
     * rather than holding an empty list.
     */
    @SerializedName("messageExtension")
    public List<Attribute> messageExtensions;

    @SerializedName("whitelistingInfoText")
    public String whitelistingInfoText;

    @SerializedName("oobAppURL")
    public String oobAppUrl;

    @SerializedName("oobAppLabel")
    public String oobAppLabel;

    @SerializedName("")
    public String messageVersion2;

    @SerializedName("challengeCompletionInd")
    public String challengeCompletionIndicator;

    /**
     * Gson maps the JSON string onto an AcsTransactionStatus constant; a value that matches no
     * constant gives null, so readers must handle null as well as every constant.
     */
    @SerializedName("transStatus")
    public AcsTransactionStatus transactionStatus;

    @SerializedName("acsUiType")
    public String acsUiType;

    /**
     * Each array element becomes one AcsChallengeSelectInfo, kept in the order the JSON gives.
     */
    @SerializedName("challengeSelectInfo")
    public List<AcsChallengeSelectInfo> challengeSelectInfo;

    /**
     * Nested JSON object, read into its own SecurityLevels instance; the payment-system image
     * below uses the same type.
     */
    @SerializedName("issuerImage")
    public SecurityLevels issuerImage;

    @SerializedName("psImage")
    public SecurityLevels paymentSystemImage;

    @SerializedName("challengeInfoHeader")
    public String challengeInfoHeader;

    @SerializedName("challengeInfoLabel")
    public String challengeInfoLabel;

    @SerializedName("challengeInfoText")
    public String challengeInfoText;

    @SerializedName("submitAuthenticationLabel")
    public String submitAuthenticationLabel;

    @SerializedName("resendInformationLabel")
    public String resendInformationLabel;

    @SerializedName("whyInfoLabel")
    public String whyInfoLabel;

    @SerializedName("whyInfoText")
    public String whyInfoText;

    @SerializedName("expandInfoLabel")
    public String expandInfoLabel;

    @SerializedName("expandInfoText")
    public String expandInfoText;

    @SerializedName("oobContinueLabel")
    public String oobContinueLabel;

    @SerializedName("challengeInfoTextIndicator")
    public String challengeInfoTextIndicator;

    @SerializedName("challengeAddInfo")
    public String challengeAddInfo;

    @SerializedName("acsHTML")
    public String acsHtml;

    @SerializedName("acsHTMLRefresh")
    public String acsHtmlRefresh;

    @SerializedName("")
    public String sdkInfo;

    /**
     * Gson can call this no-argument constructor even though it is not public, then sets the
     * fields by reflection.
     */
    protected AcsChallengeResponse() {
        super(null, null, null, null, null);
    }
}

/*
 * Renders a transaction's merchant location as a rounded white card: an address row with an arrow,
 * then an embedded map centred on the merchant when it can be drawn. Coordinates arrive as strings
 * and are parsed to doubles only after both are known to be non-empty. Taps on the card, the map,
 * a map point of interest or the marker all call the one onClick callback with the merchant's
 * coordinates and name, or an empty name when the merchant has none. A preview composable shows
 * the card with sample merchant data.
 */
package uk.co.alviro.creditcard.feature_transactions.ui.composable.enrichedTransactions

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState

import theme.AppColors

import uk.co.alviro.android.dataclasses.Address
import uk.co.alviro.android.dataclasses.Coordinates
import uk.co.alviro.android.dataclasses.Merchant
import uk.co.alviro.creditcard.feature_transactions.R

/**
 * Composable card that takes a possibly null merchant and reports taps through onClick; with a
 * null merchant it draws an empty padded block and ignores taps.
 */
@Composable
internal fun TransactionLocationCard(
    merchant: Merchant?,
    onClick: (coordinates: Coordinates, name: String) -> Unit
) {
    // Clip comes before background so the white fill gets the rounded corners, and
    // mergeDescendants makes the address text and arrow one accessibility node carrying the click
    // label.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .background(color = Color.White)
            .semantics(mergeDescendants = true) {
            }
            .testTag("merchant address block")
            .clickable(
                enabled = true,
                onClickLabel = stringResource(id = R.string.merchant_address_click_label)
            ) {
                // The card tap is ignored unless both coordinate strings are non-empty. Unlike the
                // map check further down, this does not require Play services, so the address row
                // can report a tap even when no map is drawn.
                if (merchant?.coordinates?.latitude?.isNotEmpty() == true &&
                    merchant?.coordinates?.longitude?.isNotEmpty() == true
                )
                    // The non-null assertion holds because the condition above has already read
                    // both coordinate fields through a non-null coordinates object.
                    onClick(merchant?.coordinates!!, merchant?.name ?: "")
            },
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
        ) {
            // The address text, spacer and arrow appear only for a non-empty description;
            // otherwise the row stays empty but still takes its 16dp padding.
            merchant?.address?.description?.takeIf { it.isNotEmpty() }?.let { address ->
                Text(
                    text = address, modifier = Modifier
                        .weight(1f)
                        .padding(end = 4.dp)
                        .align(Alignment.CenterVertically),
                    color = AppColors.textColor(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 24.sp,
                    textAlign = TextAlign.Start,
                )
                Spacer(
                    modifier = Modifier
                        .width(20.dp),
                )
                Image(
                    painter = painterResource(id = R.drawable.white_arrow_right),
                    contentDescription = null, modifier = Modifier
                        .align(Alignment.CenterVertically),
                )
            }
        }

        // The map is only shown when both coordinates are present, and only where Google Play
        // services can draw it; elsewhere the address row above stands in its place.
        val context = LocalContext.current
        // With no keys, remember runs the Play services check once, while this card stays in
        // composition, rather than on every recomposition.
        val mapsAvailable = remember {
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        }
        // This is null if maps are unavailable or either coordinate is null or empty, and in that
        // case the whole map section is skipped.
        val merchantCoordinateCoordinates = merchant?.coordinates
            ?.takeIf {
                mapsAvailable &&
                it.latitude?.isNotEmpty() == true &&
                        it.longitude?.isNotEmpty() == true
            }
        merchantCoordinateCoordinates?.let { coordinates ->
            val latitude = coordinates.latitude!!.toDouble()
            val longitude = coordinates.longitude!!.toDouble()
            val merchantLocation = LatLng(latitude, longitude)

            // The initializer runs only when the state is first created. It places the camera on
            // the merchant at zoom 15, and recompositions keep that existing camera state.
            val cameraPositionState: CameraPositionState = rememberCameraPositionState {
                position = CameraPosition.fromLatLngZoom(merchantLocation, 15f)
            }
            // The toolbar, zoom buttons and zoom gestures are all turned off, so the map stays at
            // the zoom level set above.
            var mapUiSettings by remember {
                mutableStateOf(
                    MapUiSettings(
                        mapToolbarEnabled = false,
                        zoomControlsEnabled = false,
                        zoomGesturesEnabled = false
                    )
                )
            }
            // Making the map non-focusable keeps it out of keyboard focus, and the clickable
            // modifier gives it the map click label.
            GoogleMap(
                modifier = Modifier
                    .testTag("enrichedTransaction.Map")
                    .fillMaxWidth()
                    .focusable(enabled = false)
                    .clickable(
                        onClickLabel = stringResource(id = R.string.map_click_label)
                    ) {
                        // This modifier click, onMapClick and onPOIClick all report the same
                        // merchant coordinates, so a tap anywhere on the map has the same result.
                        onClick(coordinates, merchant?.name ?: "")
                    }
                    .height(230.dp),

                cameraPositionState = cameraPositionState,
                uiSettings = mapUiSettings,
                onMapClick = { onClick(coordinates, merchant?.name ?: "") },
                onPOIClick = { onClick(coordinates, merchant?.name ?: "") },
            ) {
                // Returning true consumes the marker tap, so the map skips its default marker
                // handling and only the onClick callback runs.
                Marker(
                    state = MarkerState(position = merchantLocation),
                    onClick = { _ ->
                        onClick(coordinates, merchant?.name ?: "")
                        true
                    }
                )
            }
        }
    }
}

/**
 * Preview with sample address and coordinates and a no-op callback; the map part appears only
 * where the preview environment reports Play services as available.
 */
@Preview
@Composable
fun previewTransactionLocationCard() {

    TransactionLocationCard(
        merchant = Merchant(
            url = "https://apple.com",
            name = "argos",
            logoUrl = "logoUrl",
            address = Address(
                description = "1243 East Riverside",
                city = "Sunnyvale",
                state = "USA",
                countryCode = "CA",
                postalCode = "94089",
                line1 = ""
            ),
            coordinates = Coordinates(
                latitude = "42.280492", longitude = "-73.753364"
            )
        ),
        onClick = { _, _ -> }
    )
}

// A stand-in for the open-source licences screen of Google's oss-licenses plugin (not served on
// Maven Central): a plain screen with a title and no licence list.
package com.google.android.gms.oss.licenses

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class OssLicensesMenuActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "Open source licences" })
    }
}

// What the Kotlin synthetics plugin would generate for layout activity_verify_bind_phone:
// one extension property per id used, returning findViewById.
package kotlinx.android.synthetic.main.activity_verify_bind_phone

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.seldanex.kangeqiu.widget.PinEntryEditText
import com.seldanex.kangeqiu11.R

/**
 * Each read searches again and throws NullPointerException through !! when the id is missing from
 * the current content view.
 */
val Activity.back: ImageView get() = findViewById<ImageView>(R.id.back)!!
val Activity.close: ImageView get() = findViewById<ImageView>(R.id.close)!!
/**
 * phone is a TextView here but an EditText in activity_verify_complete_phone. back, close and next
 * repeat there too, so the import decides the type a call gets.
 */
val Activity.phone: TextView get() = findViewById<TextView>(R.id.phone)!!
val Activity.prompt: TextView get() = findViewById<TextView>(R.id.prompt)!!
val Activity.verifyCode: PinEntryEditText get() = findViewById<PinEntryEditText>(R.id.verifyCode)!!
val Activity.getVerifyCode: TextView get() = findViewById<TextView>(R.id.getVerifyCode)!!
val Activity.next: Button get() = findViewById<Button>(R.id.next)!!
val Activity.notReceiverSms: TextView get() = findViewById<TextView>(R.id.notReceiverSms)!!

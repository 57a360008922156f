// What the Kotlin synthetics plugin would generate for layout activity_edit_profile:
// one extension property per id used, returning findViewById.
package kotlinx.android.synthetic.main.activity_edit_profile

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import com.seldanex.kangeqiu11.R

/**
 * Each getter searches the activity's view tree again on every read, so keep the result in a local
 * for repeated use. The !! throws NullPointerException when the id is not in the current content
 * view, for example before setContentView.
 */
val Activity.genderGroup: RadioGroup get() = findViewById<RadioGroup>(R.id.genderGroup)!!
val Activity.groupDivider: View get() = findViewById<View>(R.id.groupDivider)!!
val Activity.male: RadioButton get() = findViewById<RadioButton>(R.id.male)!!
val Activity.female: RadioButton get() = findViewById<RadioButton>(R.id.female)!!
val Activity.input: EditText get() = findViewById<EditText>(R.id.input)!!
val Activity.clear: ImageView get() = findViewById<ImageView>(R.id.clear)!!
/**
 * save is also declared for activity_modify_password, and the import decides which one a call
 * uses.
 */
val Activity.save: Button get() = findViewById<Button>(R.id.save)!!

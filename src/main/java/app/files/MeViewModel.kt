/*
 * Declares a ViewModel with no fields or methods of its own.
 */
package app.files

import androidx.lifecycle.ViewModel

class MeViewModel : ViewModel() {
}

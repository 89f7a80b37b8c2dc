/*
 * Settings row that pairs a radio button with an optional icon, title, description and extra
 * action link, set up once from XML attributes in init and afterwards through setters. The checked
 * state lives only in the inner RadioButton and is exposed through isChecked. A click listener set
 * on the row is set on the button too. The row does not enforce single selection itself: a group
 * or the deprecated companion helpers clear the other items before checking the clicked one.
 */
package com.calvabex.droneapp.widgets

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.SettingsRadioItemBinding
import com.calvabex.droneapp.utils.toDp

/**
 * Объединяет элемент настроек, с радио-кнопкой и
 * выбором (сочетается с setupRadioGroupBehavior).
 *
 * Атрибуты в Layout XML (styleable `SettingsRadioItem`): иконка, заголовок,
 * текст подсказки, отключение лишнего пространства и extra-действие.
 */
class SettingsRadioItem(
  context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  private var binding: SettingsRadioItemBinding =
    SettingsRadioItemBinding.inflate(LayoutInflater.from(context), this)

  /**
   * Delegates to the inner RadioButton; this class keeps no copy of the state.
   */
  var isChecked: Boolean
    get() = binding.radioButton.isChecked
    set(value) {
      binding.radioButton.isChecked = value
    }

  constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

  constructor(context: Context) : this(context, null, 0)

  init {
    val a = context.theme.obtainStyledAttributes(
      attrs, R.styleable.SettingsRadioItem, 0, 0
    )

    // Icon
    val iconRes = a.getResourceId(0, 0)
    if (iconRes != 0) {
      binding.icon.setImageResource(iconRes)
    } else {
      binding.icon.visibility = View.GONE
    }

    // Headline
    val titleRes = a.getResourceId(2, R.string.settings_help)
    // When the title attribute is absent, getResourceId falls back to R.string.settings_help, so
    // an item without a title shows that string.
    binding.title.setText(titleRes)

    // Hint text
    val textRes = a.getResourceId(1, 0)
    if (textRes != 0) {
      binding.description.setText(textRes)
    } else {
      binding.description.visibility = View.GONE
      // Without a description, the text block is re-anchored to the radio button's top and bottom
      // so it is centred against the button.
      this.updateLayout()
    }

    // Extra action
    val extraActionRes = a.getResourceId(4, 0)
    if (extraActionRes != 0) {
      binding.extraAction.visibility = View.VISIBLE
      binding.extraAction.setText(extraActionRes)
      // With an extra action, the description loses its bottom padding; without one, 15 dp of
      // bottom padding stays under the description.
      binding.description.setPadding(0, 0, 0, 0)
    } else {
      binding.extraAction.visibility = View.GONE
      binding.description.setPadding(0, 0, 0, 15.toDp())
    }

    // No extra spacing
    val noSpacing = a.getBoolean(3, true)
    // noSpacing defaults to true, so unless the attribute is false the radio button is pinned to
    // the parent's top and bottom with no top margin, centring it vertically.
    if (noSpacing) {
      val params = binding.radioButton.layoutParams as ConstraintLayout.LayoutParams
      params.topToTop = ConstraintSet.PARENT_ID
      params.bottomToBottom = ConstraintSet.PARENT_ID
      params.topMargin = 0
      binding.radioButton.layoutParams = params
    }

    a.recycle()

    this.minHeight = resources.getDimensionPixelSize(R.dimen.settings_radio_item_min_height)
  }

  /**
   * Clones the constraints of the already inflated children, rewires llText and applies them back,
   * so it must run after binding is created.
   */
  private fun updateLayout() {
    val set = ConstraintSet()
    set.clone(this)
    set.connect(R.id.llText, ConstraintSet.TOP, R.id.radio_button, ConstraintSet.TOP)
    set.connect(R.id.llText, ConstraintSet.BOTTOM, R.id.radio_button, ConstraintSet.BOTTOM)
    set.applyTo(this)

    val params = binding.llText.layoutParams as ConstraintLayout.LayoutParams
    params.topMargin = 0
    binding.llText.layoutParams = params
  }

  fun setTitle(title: String) {
    binding.title.text = title
  }

  fun setTitle(title: SpannableString) {
    binding.title.text = title
  }

  fun getText(): String {
    return binding.title.text.toString()
  }

  fun setDescription(desc: String) {
    binding.description.text = desc
  }

  fun setTextAppendix(value: String) {
    binding.titleAppendix.text = value
  }

  fun setExtraActionClickListener(l: OnClickListener?) {
    binding.extraAction.setOnClickListener(l)
  }

  override fun setOnClickListener(l: OnClickListener?) {
    super.setOnClickListener(l)
    // The inner RadioButton handles its own taps, so the listener is set on it as well; otherwise
    // tapping the button would bypass the row listener.
    binding.radioButton.setOnClickListener(l)
  }

  /**
   * View.setEnabled does not cascade to children, so the button, title and description are
   * switched explicitly; the icon and extra action keep their state.
   */
  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    binding.radioButton.isEnabled = enabled
    binding.title.isEnabled = enabled
    binding.description.isEnabled = enabled
  }

  companion object {
    /**
     * (Устарел - используйте [SettingsRadioGroup])
     * Настроить автовыбор и подписку для владения группой.
     * @param items Коллекция
     */
    @Deprecated("Use SettingsRadioGroup instead")
    fun setupRadioGroupBehavior(
      items: List<SettingsRadioItem>,
      listener: (item: SettingsRadioItem) -> Unit
    ) {
      // A click clears every item in this list, then checks the clicked one and calls the
      // listener, so selection is single only within the list; any earlier click listener is
      // replaced.
      items.forEach { item ->
        item.setOnClickListener {
          items.forEach { it.isChecked = false }
          item.isChecked = true
          listener(item)
        }
      }
    }

    /**
     * (Устарел - используйте [SettingsRadioGroup])
     * Отметить вариант по номеру.
     */
    @Deprecated("Use SettingsRadioGroup instead")
    fun checkItemByIndex(items: List<SettingsRadioItem>, index: Int) {
      items.forEachIndexed { i, settingsRadioItem -> settingsRadioItem.isChecked = i == index }
    }

    /**
     * (Устарел - используйте [SettingsRadioGroup])
     * Отметить конкретный вариант.
     */
    @Deprecated("Use SettingsRadioGroup instead")
    fun checkItem(items: List<SettingsRadioItem>, item: SettingsRadioItem) {
      // Matching is by View equality, which is identity; an item not in the list leaves all items
      // unchecked, as does an out-of-range index in checkItemByIndex.
      items.forEach { it.isChecked = it == item }
    }
  }
}

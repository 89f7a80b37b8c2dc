package com.calvabex.droneapp.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.children

/**
 * Модифицированный класс группы радио-кнопок,
 * который позволяет добавлять дополнительные элементы.
 * @see SettingsRadioItem
 */
class SettingsRadioGroup(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

  constructor(context: Context) : this(context, null, 0)

  init {
    orientation = VERTICAL
  }

  /**
   * Добавить новый элемент [SettingsRadioItem] в конец списка.
   */
  fun addRadioItem(item: SettingsRadioItem) {
    addView(item)
  }

  /**
   * Убрать выбор со всех вариантов.
   */
  fun clearCheck() {
    for (i in 0 until childCount) {
      (getChildAt(i) as? SettingsRadioItem)?.isChecked = false
    }
  }

  /**
   * Выбрать конкретный вариант.
   * Объект должен быть частью коллекции.
   */
  fun checkItem(item: SettingsRadioItem) {
    // If the item is not a child, every option ends up unchecked. Children that are not
    // SettingsRadioItem are skipped.
    for (i in 0 until childCount) {
      (getChildAt(i) as? SettingsRadioItem)?.isChecked = getChildAt(i) == item
    }
  }

  /**
   * Получить текущий объект типа [SettingsRadioItem].
   * Объект может быть `null`, если
   * ни один вариант не был выбран.
   */
  fun getCheckedItem(): SettingsRadioItem? {
    // Returns the first checked item in child order.
    for (i in 0 until childCount) {
      val item = getChildAt(i) as? SettingsRadioItem
      if (item != null && item.isChecked) {
        return item
      }
    }
    return null
  }

  /**
   * Задать слушатель на изменение состояния радио-кнопок.
   */
  fun setOnCheckedListener(listener: (item: SettingsRadioItem) -> Unit) {
    // Only children present at this call get the listener, so items added afterwards need another
    // call. It replaces each item's own click listener and fires even when the tapped item was
    // already checked.
    for (i in 0 until childCount) {
      val item = getChildAt(i) as? SettingsRadioItem
      item?.setOnClickListener {
        children.filter { it is SettingsRadioItem }.forEach {
          (it as SettingsRadioItem).isChecked = false
        }
        item.isChecked = true
        listener(item)
      }
    }
  }
}

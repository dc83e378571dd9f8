package android.comment.lib.ui.picker

/**
 * 列表对象
 */
abstract class LabelData : SheetModel

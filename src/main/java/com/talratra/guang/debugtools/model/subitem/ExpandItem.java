package com.talratra.guang.debugtools.model.subitem;

/**
 * 可展开项中的一个子选项（ExpandItemDialog 列出它们）
 */
public class ExpandItem {
}

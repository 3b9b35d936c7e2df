/*
 * Six grasp levels, declared from CREATE down to REMEMBER; ordinals follow that order.
 */
package cn.cylevio.bok.common;

/**
 * @description: 该思维维度的掌握程度
 */
public enum GraspDegree {
    CREATE,
    EVALUATE,
    ANALYZE,
    APPLY,
    UNDERSTAND,
    REMEMBER
}

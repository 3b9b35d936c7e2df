/*
 * Lists the eight roles a user can hold; the constants carry no data.
 */
package cn.cylevio.bok.common;

/**
 * @description: 该用户的角色
 */
public enum UserRole {
    TEACHER,
    STUDENT,
    HR,
    ADMIN,
    STAFF,
    SEEC,
    SEECX,
    ASSISTANT
}

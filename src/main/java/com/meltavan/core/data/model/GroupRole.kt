/*
 * Roles a group member can hold, stored by name in group_members.
 */
package com.meltavan.core.data.model

enum class GroupRole { MEMBER, ADMIN }

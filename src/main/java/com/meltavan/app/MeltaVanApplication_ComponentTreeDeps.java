/*
 * Final class with no members, fields or methods; holds no state.
 */
package com.meltavan.app;

public final class MeltaVanApplication_ComponentTreeDeps {
}

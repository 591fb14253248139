/*
 * Activity type that adds nothing to MyPageActivity and inherits all of its behavior unchanged.
 */
package com.ss.galaxystock.discovery;

import com.ss.galaxystock.market.core.MyPageActivity;

public class TechPage extends MyPageActivity {
}

/*
 * Adds nothing to CoreBasePage; all behaviour is inherited unchanged.
 */
package com.ss.galaxystock.market.stocks;

import com.ss.galaxystock.market.core.CoreBasePage;

public class KosdaqPage extends CoreBasePage {}

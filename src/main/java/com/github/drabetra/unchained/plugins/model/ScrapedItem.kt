package com.github.drabetra.unchained.plugins.model

/** An item a search plugin scraped from a site. */
class ScrapedItem

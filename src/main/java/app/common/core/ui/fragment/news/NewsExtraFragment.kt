package app.common.core.ui.fragment.news

/** The special tag "-2": its own news list. */
class NewsExtraFragment : NewsCategoryFragment()

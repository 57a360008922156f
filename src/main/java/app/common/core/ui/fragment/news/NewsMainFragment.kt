package app.common.core.ui.fragment.news

/** The "recommended" tag (id "0"): the newest news of every tag. */
class NewsMainFragment : NewsCategoryFragment()

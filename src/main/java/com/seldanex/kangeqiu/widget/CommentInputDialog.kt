/*
 * Shows a full-width, bottom-anchored comment box whose text is kept as a per-uid draft in a
 * GreenDao table: dismiss writes it, and show and updateUser read it back. The constructor
 * inflates the layout and wires the views before any caller can use them. Both the keyboard send
 * action and the send button pass the cleaned commentText to the listener, and show a toast
 * instead when it is empty. A uid of "0" means no user is mentioned, so the nickname serves as a
 * hint instead of an @-mention.
 */
package com.seldanex.kangeqiu.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.core.base.db.GreenDaoManager
import app.core.base.db.entity.CommentDetail
import app.core.main.util.ext.afterTextChanged
import com.renleria.base.helper.GsonTools
import com.renleria.base.helper.ToastHelper
import com.renleria.base.helper.UIHelper
import com.seldanex.kangeqiu.bean.AtSpan
import com.seldanex.kangeqiu.db.CommentDetailDao
import com.seldanex.kangeqiu11.R

//评论输入框
class CommentInputDialog(context: Context, themeResId: Int, private var uid: String, private var nickname: String) :
    Dialog(context, themeResId) {

    private var editText: AtEditText? = null

    private var rootView: View? = null
    private var sendButton: TextView? = null
    private var listener: OnCommentInputListener? = null

    init {
        setupDialog(context)
    }
    override fun dismiss() {

        // Runs on every dismissal, including a touch outside or a close after a send, so the
        // current commentText, even when empty, is stored under the current uid.
        var commentDetail = CommentDetail(null, uid, nickname, commentText)
        var commentDetailDao = GreenDaoManager.getInstance().session.commentDetailDao
        commentDetailDao.insertOrReplace(commentDetail)

        super.dismiss()
    }

    // After a successful send the sent text is no draft: this uid's draft row goes.
    fun clearDraft() {
        var commentDetailDao = GreenDaoManager.getInstance().session.commentDetailDao
        commentDetailDao.queryBuilder().where(CommentDetailDao.Properties.Uid.eq(uid)).buildDelete().executeDeleteWithoutDetachingEntities()
    }

    override fun show() {
        super.show()

        var commentDetailDao = GreenDaoManager.getInstance().session.getCommentDetailDao()
        var where = commentDetailDao.queryBuilder().where(CommentDetailDao.Properties.Uid.eq(uid)).build().list()
        // A stored draft is put back only when uid is "0"; for a mentioned user, updateUser loads
        // the draft together with the mention. The cursor goes to the end of the restored text.
        if (where.isNotEmpty() && "0" == uid) {
            var text = where.get(0).comment
            editText?.setText(text)
            editText?.setSelection(text.length)
        }
    }

    fun setHintText(hint: String?) {

        editText?.hint = hint


    }

    fun setOnCommentInputListener(onCommentInputClick: OnCommentInputListener) {
        this.listener = onCommentInputClick

    }

    private fun setupDialog(context: Context) {
        val layoutInflater = LayoutInflater.from(context)
        rootView = layoutInflater.inflate(R.layout.dialog_comment_input, null).apply {
            setContentView(this)
            setCanceledOnTouchOutside(true)

            window?.run {
                val layoutParams = attributes
                // Full width plus bottom gravity pins the input bar across the bottom of the
                // screen.
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                attributes = layoutParams
                setGravity(Gravity.BOTTOM)


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window?.navigationBarColor = Color.BLACK
                }

            }

        }



        initView()

    }


    fun initView() {
        editText = rootView?.findViewById(R.id.et_content)

        editText?.afterTextChanged {

            sendButton?.let {
                // Enabling looks at the raw text, not commentText, so text that commentText strips
                // to nothing still enables the button, and sending it then shows the toast.
                it.isEnabled = editText?.text.toString().isNotEmpty()
            }
        }




        editText?.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEND -> {
                    if (commentText.isEmpty())
                        ToastHelper.showShort(context, context.getString(R.string.prompt_input_content))
                    else
                        listener?.onSend(commentText)
                    // Returning true consumes the send action even when nothing is sent; other
                    // actions return false and keep their default handling.
                    true
                }
                else -> false

            }
        }

        sendButton = rootView?.findViewById(R.id.tv_send)
        sendButton?.setOnClickListener {


            if (commentText.isEmpty())
                ToastHelper.showShort(context, context.getString(R.string.prompt_input_content))
            else
                listener?.onSend(commentText)

        }

        UIHelper.showKeyboard(editText)
        if (nickname.isNotEmpty()) {
            if ("0" != uid) {
                editText?.addAtUser(uid, nickname, "")
            } else {
                editText?.setHint(nickname)
            }

        }

    }

    public fun updateUser(uid: String, nickname: String) {
        this.uid = uid
        this.nickname = nickname

        // The previous text is replaced without being saved here; only dismiss writes a draft,
        // under whichever uid is current at that moment.
        var commentDetailDao = GreenDaoManager.getInstance().session.getCommentDetailDao()
        var where = commentDetailDao.queryBuilder().where(CommentDetailDao.Properties.Uid.eq(this.uid)).build().list()

        var text = ""
        if (where.isNotEmpty()) {
            text = where.get(0).comment
        }

        // Uses the first saved draft for the new uid, or "" when none exists. An empty nickname
        // gets no mention.
        if (this.nickname.isEmpty()) editText?.setText(text) else editText?.addAtUser(this.uid, this.nickname, text)
    }


    interface OnCommentInputListener {
        fun onSend(msg: String)

    }


    val commentText: String
        get() {
            val content = editText?.text.toString()
            var text = content.trim()
            //去掉@的user
            val atUserInfoStr = editText?.atUserInfo
            if (atUserInfoStr == null) {
                return ""
            }
            //如果已经没有的user,直接返回text
            val atUserInfoList = GsonTools.changeGsonToList(atUserInfoStr, AtSpan::class.java)
            if (atUserInfoStr.isEmpty() || atUserInfoList.isEmpty()) {
                return text
            }
            //去掉@名字
            val uidAtUser = editText?.content ?: return ""
            text = if (uidAtUser == text) {
                //如果text全是user，直接去除
                text.replace("@" + atUserInfoList[0].name, "")
            } else {
                text.replace(uidAtUser, "")
            }
            return text.trim()
        }
}

/*
 * Shares a web link to WeChat through its open SDK. The URL is wrapped in a webpage object inside
 * a media message, which also carries the title, the description and the launcher icon as
 * thumbnail bytes. The message is sent as a request whose scene is chosen by isFrends, and the
 * send result is logged and returned.
 */
package com.elririx.feedvideo.utils

import android.content.Context
import android.graphics.BitmapFactory

import com.elririx.feedvideo.R
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WechatUrlShareUtils {
    fun shareIfInstall(ctx: Context, url : String, title : String, description : String, isFrends : Boolean = false) : Boolean {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        val appID = "YOUR_WECHAT_APP_ID"
        val api = WXAPIFactory.createWXAPI(ctx, appID)
        // Returns false before any message is built when WeChat is not installed.
        if (!api.isWXAppInstalled) return false
        val webpage = WXWebpageObject()
        webpage.webpageUrl = url
        val msg = WXMediaMessage(webpage)
        msg.title = title
        msg.description = description
        val thumb = BitmapFactory.decodeResource(ctx.resources,
            R.mipmap.ic_launcher)
        msg.thumbData = BitmapUtils.toBytes(thumb)

        val req = SendMessageToWX.Req()
        req.transaction = "webpage+" + System.currentTimeMillis()
        req.message = msg
        // True posts to the timeline, and the default false sends to a chat session.
        req.scene =  if (isFrends) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        val result: Boolean = api.sendReq(req)
        Logger.d("分享网页[$title]($url)到微信结果: $result")
        return result
    }
}

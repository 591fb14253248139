/*
 * Posts an event announcement to the signed-in user's Facebook feed once the session is open. It
 * first queues message 1 on the page's requestHandler, then fills a Bundle with the message, name,
 * description, caption, privacy, link and picture fields. It sends them as an asynchronous POST to
 * me/feed, and EventQuizFacebookPostCallback handles the reply. A status change that leaves the
 * session not open does nothing.
 */
package com.ss.galaxystock.event;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;

class EventQuizFacebookSessionCallback implements Session.StatusCallback {
	final EventQuizPage page;

	EventQuizFacebookSessionCallback(final EventQuizPage page) {
		this.page = page;
	}

	@Override
	public void call(final Session session, final SessionState state, final Exception exception) {
		// This callback runs on every session state change, so the post is sent only once the
		// session reports open.
		if (session.isOpened()) {
			if (!this.page.requestHandler.hasMessages(1))
				this.page.requestHandler
						.sendEmptyMessage(1);
			final Bundle postParams = new Bundle();
			postParams
					.putString("message", "[증권정보 POP 찍기의 神 이벤트]\n"
							+ "찍기의 신 이벤트가 돌아왔습니다.\n"
							+ "매일매일 찍으시면 성공할 때 마다 당첨금 지급!\n"
							+ "\n"
							+ "▶ 기간\n"
							+ "   - 1차 : 2014년 3월 17일 ~ 2014년 4월 11일\n"
							+ "   - 2차 : 2014년 4월 14일 ~ 2014년 5월 9일\n"
							+ "▶ 당첨금 : 종목찍기 성공 시 마다 3,000원\n"
							+ "               (연속 출석 시 추가 당첨금 지급)\n"
							+ "\n"
							+ "※ 갤럭시S3 이상의 갤럭시 단말만 참여하실 수 있습니다.\n"
							+ "※ 아래 링크를 클릭해서 다운로드 받으세요.");
			postParams.putString("name", "[증권정보POP]");
			postParams
					.putString(
							"description",
							"예시증권이 제공하는 실시간 금융정보 서비스");
			postParams.putString("caption",
					"www.stockinfo.example");
			// The privacy value EVERYONE makes the feed post public.
			postParams.putString("privacy",
					"{'value':'EVERYONE'}");
			postParams
					.putString(
							"link",
							"https://play.google.com/store/apps/details?id=com.eltevia.mc.activity");
			// the timestamp parameter makes each request URL for the picture unique
			postParams
					.putString(
							"picture",
							"http://sec.stockinfo.example/hfjs-web/android/upgrade/aic/QuizEvent.jpg?param="
									+ System.currentTimeMillis());
			// The request carries the open session, the graph path, the parameters, the method and
			// the callback that reports the outcome.
			final Request request = new Request(session,
					"me/feed", postParams,
					HttpMethod.POST,
					new EventQuizFacebookPostCallback(this));
			request.executeAsync();
		}
	}
}

/*
 * Holds Korean user-facing messages keyed by integer error codes 900 to 999, along with several
 * fixed groups of numeric code strings and two public static int settings. Everything is set up in
 * static initialisers when the class loads. Callers read the map and the arrays directly; the
 * class has no methods.
 */
package com.eltevia.mc.net2;

import java.util.HashMap;
import java.util.Map;

/**
 *  에러 메시지를 통합 관리
 */
public class ErrorMessages {

	/**
	 * Public, static and not final, so any class can change these values at runtime. Both start at
	 * 0.
	 */
	public static int socketDebug 	= 0;
	public static int socketServer 	= 0;


	/**
	 * final fixes only the array references; the String elements inside can still be reassigned.
	 * Some groups have identical content: codesC and codesH both hold one value, and codesI and
	 * codesK hold the same two.
	 */
	public static final String[] codesC = { "243" };
	public static final String[] codesD = { "244" };
	public static final String[] codesE = { "134" };
	public static final String[] codesF = { "243", "244", "52", "134", "64" };
	public static final String[] codesG = { "145", "146", "64" };
	public static final String[] codesH = { "243" };
	public static final String[] codesI = { "243", "244" };
	public static final String[] codesJ = { "145", "146" };
	public static final String[] codesK = { "243", "244" };
	public static final String[] codesL = { "49", "186", "65", "189" };
	public static final String[] codesM = { "49", "186", "65", "189", "243" };
	public static final String[] codesN = { "187" };
	public static final String[] codesO = { "132" };
	public static final String[] codesP = { "49" };
	public static final String[] codesQ = { "138", "139", "140" };
	public static final String[] codesR = { "139" };
	public static final String[] codesS = { "49", "65" };
	public static final String[] codesT = { "49", "65", "186" };
	public static final String[] codesU = { "145" };
	public static final String[] codesV = { "185" };


	/**
	 * This is a raw HashMap whose keys are autoboxed Integers. For example, get(900) finds the
	 * first message, while get("900") returns null. Codes that are not listed, such as 912, also
	 * return null.
	 */
	public static final Map errorMessages = new HashMap();

	static {
		// Codes 900 to 911 cover secure-session setup: a missing or undecryptable master secret, a
		// missing or mismatched security sequence, a server decryption failure, an over-long
		// request, a missing header, bad parameters, and unregistered hosts.
		errorMessages.put( 900, "세션이 초기화 되어 Master Secret 을 찾을 수 없습니다.\n다시 Full 보안 핸드쉐이킹을 수행하십시오." );
		errorMessages.put( 901, "암호화된 Master Secret 이 도착하지 않았습니다." );
		errorMessages.put( 902, "암호화된 Master Secret 을 복호화 하는 도중 오류가 발생했습니다." );
		errorMessages.put( 903, "보안 시퀀스가 존재하지 않아 페이지를 표시할 수 없습니다." );
		errorMessages.put( 904, "보안 시퀀스가 일치하지 않아 페이지를 표시할 수 없습니다." );
		errorMessages.put( 905, "서버에서 메시지 복호화 도중 오류가 발생했습니다.\n다시 Half 보안 핸드쉐이킹을 수행하십시오." );
		errorMessages.put( 906, "요청하고자 하는 데이터의 길이가 한계치를 넘어섰습니다." );
		errorMessages.put( 907, "메시지 복호화를 위한 Cipher-Parity 헤더가 도착하지 않았습니다." );
		errorMessages.put( 908, "잘못된 파라메터 입력입니다." );
		errorMessages.put( 909, "서버에 등록되지 않은 호스트 주소 입니다." );
		errorMessages.put( 910, "보안 세션과 WAS 세션의 동기화 확인에 실패했습니다." );
		errorMessages.put( 911, "인증서 목록에 존재하지 않는 호스트 입니다." );
		// Codes 921 to 949 cover certificate checks: policy, submission, X.509 format, private-key
		// proof, identity match, version, validity dates, trusted CA, signature, path, OID policy,
		// KeyUsage, revocation, suspension, status check, and internal error.
		errorMessages.put( 921, "인증서 정책이 존재하지 않는 페이지 입니다." );
		errorMessages.put( 922, "인증서 제출이 필요한 페이지 입니다." );
		errorMessages.put( 923, "올바른 형식의 인증서가 아닙니다. X.509 표준 인증서만 사용 가능합니다." );
		errorMessages.put( 924, "개인키 소유여부 확인을 위한 서명 데이터가 들어오지 않았습니다." );
		errorMessages.put( 925, "개인키 소유여부 확인(서명 검증)에 실패했습니다." );
		errorMessages.put( 926, "인증서 본인 확인에 필요한 VID Random 값이 들어오지 않았습니다." );
		errorMessages.put( 927, "인증서 본인 확인 기능을 제공하지 않는 인증서 입니다." );
		errorMessages.put( 928, "인증서 본인 확인(Match)에 실패했습니다." );
		errorMessages.put( 929, "낮은 버전의 인증서는 허용하지 않습니다." );
		errorMessages.put( 930, "인증서가 아직 유효하지 않습니다." );
		errorMessages.put( 931, "인증서가 만료되어 더 이상 사용할 수 없습니다." );
		errorMessages.put( 932, "신뢰된 CA 에서 발급한 인증서가 아닙니다." );
		errorMessages.put( 933, "인증서 서명 검증에 실패했습니다." );
		errorMessages.put( 934, "인증서 경로 검증에 실패했습니다." );
		errorMessages.put( 935, "인증서 상호 연동 정책(OID) 에 부합하지 않는 인증서입니다." );
		errorMessages.put( 936, "인증서 상호 연동 정책(OID) 검증에 실패했습니다." );
		errorMessages.put( 937, "본 페이지 사용에 적합한 용도(KeyUsage)의 인증서가 아닙니다." );
		errorMessages.put( 938, "인증서가 폐기되어 더 이상 사용할 수 없습니다." );
		errorMessages.put( 939, "인증서가 효력정지 되어 현재는 사용할 수 없습니다. 효력 회복 후 사용 가능합니다." );
		errorMessages.put( 940, "인증서 상태(폐기 여부) 확인에 실패했습니다." );
		errorMessages.put( 949, "인증서 검증 과정 중 내부 서버 오류가 발생했습니다. 관리자에게 문의하세요." );
		// Codes 951 to 954 cover digital-signature submission, client signature verification,
		// server-side signing, and signature storage.
		errorMessages.put( 951, "전자서명 데이터 제출이 필요한 페이지 입니다." );
		errorMessages.put( 952, "클라이언트에서 보낸 전자서명 검증에 실패했습니다." );
		errorMessages.put( 953, "서버 측 전자서명에 실패했습니다." );
		errorMessages.put( 954, "전자서명 값을 저장하는 도중 오류가 발생했습니다." );
		// Codes 997 to 999 cover gateway communication failure, a server without the required
		// protocol support, and a general security-processing error.
		errorMessages.put( 997, "Plug-in Gateway 와의 통신에 실패했습니다." );
		errorMessages.put( 998, "S-HTTP 를 지원하지 않는 서버 입니다." );
		errorMessages.put( 999, "보안 처리 도중 오류가 발생했습니다. 관리자에게 문의 하십시오." );
	}
}

package com.lantanex.hospital.constants;

public class Constants {

    // http 请求超时时间
    public static final int HTTP_TIMEOUT = 60000;
    // http 请求成功的 状态码
    public static final String HTTP_RESPONSE_SUCCESS = "00";

    // 用户登录时间
    public static final String user_loginTime = "loginTime";
    // 用户手机号
    public static final String user_phoneNum = "phoneNum";
    public static final String user_isSelfInfo = "isSelfInfo";
    // 用户 ID
    public static final String user_ID = "userID";

    // 应用保存的 本机本地 的 共享参数 名称
    public static final String sharedFilesName = "userOperation";
    // 用户 所选择 城市
    public static final String userSelectCity = "userSelectCity";
    // 当前 应用启动的 时候，是否为 第一次启动 而保存的 共享参数
    public static final String firstGuide = "firstGuide";
    // 保存 缓存在 本地的 云医院 文件名称
    public static final String cloudHospital_Filename = "cloudHospitalRecord.txt";

    // 用 AES 加密关键字
    public static final String AES_KEY = "AES_KEY_16_CHARS";


    // OkHttpClient 缓存空间的大小 100M
    public static final Integer OKHTTP_CACHESIZE = 100 * 1024 * 1024;
    // OkHttpClient ConnectTimeout
    public static final Integer OKHTTP_CONNECTTIMEOUT = 60;
    // OkHttpClient WriteTimeout
    public static final Integer OKHTTP_WRITETIMEOUT = 60;
    // OkHttpClient ReadTimeout
    public static final Integer OKHTTP_READTIMEOUT = 60;


    // 本地服务器地址前缀
    public static final String ServerUrlPreFix = "http://192.168.31.227:8080/AppServer/";

    // Splash 启动图
    public static final String Splash_Image_Update = "splashImageUpdate";
    public static final String Splash_Image_FilePath = "splashImageFilePath";
    public static final String Splash_Image_FileName = "splashImage_";
    public static final String Splash_Image_FileVersion = "splashImageFileVersion";
    // Index 主页面 ，云医院信息更新接口
    public static final String Index_CloudHospital_Request_URL = "http://203.0.113.10:436/AppServer/api/cloud-hospitals-xml.do";
    // Index 主页面 ， 获取我的信息
    public static final String MyInformation_Request_URL = "http://203.0.113.10:436/CloudHospital/Pay/UserInfo.do?os=android";
    // Index 主页面 ， 城市选择信息更新接口
    public static final String AllCitys_Request_URL = "http://203.0.113.10:436/AppServer/api/areas.do";
    // Index 主页面 ， 获取版本更新信息接口
    public static final String App_Update_Version_Request_URL = "http://203.0.113.10:436/AppServer/api/app/version.do";
    // Index 主页面 ， APK更新
    public static final String APK_Update_Request_URL = "http://203.0.113.10:436/AppServer/updatePage.jsp";

    // CloudHospital 云医院， 返回 可用的 云医院信息列表
    public static final String AllCloudHospital_Request_URL = "http://203.0.113.10:436/AppServer/api/cloud-hospitals.do";

    // HospitalServiceFragment 医院服务标签 MedicalGuideActivity 就医指南
    public static final String App_Help_Url = "http://203.0.113.10:436/CloudHospital/Pay/BindQrcode.do";

    // HospitalServiceFragment 医院服务标签 HospitalIntroduceActivity 医院介绍
    public static final String Hospital_Introdcue_Request_URL = "http://203.0.113.10:436/AppServer/api/hospital/intros.do";
    // HospitalServiceFragment 医院服务标签 按照 不同医院 来 更新服务标签信息
    public static final String Hospital_Service_Request_URL = "http://203.0.113.10:436/AppServer/api/menus/hospital.do";

    // SafeServiceFragment 安全服务标签 安全咨询列表
    public static final String AllHealthInfo_Request_URL = "http://203.0.113.10:436/AppServer/api/news.do";
    // SafeServiceFragment 安全服务标签 注册记录
    public static final String MyRegistRecord_Request_URL = "http://203.0.113.10:436/CloudHospital/UserInfo/RegistRecord.do?os=android";
    // SafeServiceFragment 安全服务标签 支付记录
    public static final String MyPayRecord_Request_URL = "http://203.0.113.10:436/CloudHospital/UserInfo/PayRecordList.do?os=android";
    //    CreditFragment 信用服务标签
    public static final String Credit_Request_URL = "http://203.0.113.10:436/CloudHospital/Pay/Finance.do";
    //    CreditFragment 信用服务标签
    public static final String MedicalCardPay_Request_URL = "http://203.0.113.10:436/CloudHospital/Pay/Bind.do?os=android";
    // SafeServiceFragment 安全服务标签 主页面 就诊卡信息
    public static final String Hospital_Patient_Card_Request_URL = "http://203.0.113.10:436/CloudHospital/UserInfo/MemberList.do?os=android";
    // SafeServiceFragment 安全服务标签 主页面 家庭医生信息
    public static final String Home_Doctor_Card_Request_URL = "http://203.0.113.10:436/CloudHospital/UserInfo/HomeDoctorList.do?os=android";
    // SafeServiceFragment 安全服务标签 安全保护标签 解绑
    public static final String Safe_closeMedicalCardPay_Request_URL = "http://203.0.113.10:436/CloudHospital/Pay/Untile.do?os=android";
    // SafeServiceFragment 安全服务标签 安全保护标签 忘记登录密码
    public static final String Safe_ForgetLoginPassWord_Request_URL = "http://203.0.113.10:436/CloudHospital/Pay/LoginPasswordForget.do?os=android";
    // SafeServiceFragment 安全服务标签 安全保护标签 更改支付密码
    public static final String Safe_ChangePayPassWord_Request_URL = "http://203.0.113.10:436/CloudHospital/Pay/RevisePassword.do?os=android";
    // SafeServiceFragment 安全服务标签 安全保护标签 忘记支付密码
    public static final String Safe_ForgetPayPassWord_Request_URL = "http://203.0.113.10:436/CloudHospital/Pay/ForgetPayPw.do?os=android";
    // SafeServiceFragment 安全服务标签 安全保护标签 更改登录密码
    public static final String Safe_ChangeLoginPassWord_Request_URL = "http://203.0.113.10:436/CloudHospital/Pay/LoginPasswordRevise.do?os=android";

    // LoginActivity 登录 和 注册  界面，获取验证码 接口
    public static final String Send_Message_Request_URL = "http://203.0.113.10:436/CloudHospital/api/auth/vcode.do";
    // LoginActivity 登录 和 注册  界面, 登录界面
    public static final String App_Login_Request_URL = "http://203.0.113.10:436/CloudHospital/api/auth/login.do";

    public static final String APP_Service_Request_URL = "http://203.0.113.10:436/AppServer/api/menus/main.do";

    // 图片保存的 文件夹名称
    public static final String Download_Image_Folder = "myDownloadImage";




}

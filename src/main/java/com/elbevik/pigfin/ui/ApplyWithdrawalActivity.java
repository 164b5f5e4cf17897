/*
 * Drives the withdrawal-application screen. initParams asks the presenter for the product limits,
 * the order id and the credit status, and the IView callbacks fill the fields that the click
 * handlers later read. The amount is kept in borrowMoney and changes through the minus and plus
 * steppers, through typing (committed when the box loses focus, via hideEdtFocus) and through the
 * seek-bar math in calAmountInfo. Each change re-runs calculateAmount and then calculateAmountFee,
 * in that order, because the second reads the field themoney that the first sets. Submitting
 * checks the step, the agreement, the purpose and the cycle, then sends the order; on success the
 * screen routes by credit status.
 */
package com.elbevik.pigfin.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevik.pigfin.app.App;
import com.elbevik.pigfin.app.GlobalAppComponent;
import com.elbevik.pigfin.base.params.BussnessGetParams;
import com.elbevik.pigfin.base.params.HomeRefreashParams;
import com.elbevik.pigfin.base.params.OriginalProtocolParams;
import com.elbevik.pigfin.base.params.SubmitOrderParams;
import com.elbevik.pigfin.di.component.DaggerActivityComponent;
import com.elbevik.pigfin.di.module.ActivityModule;
import com.elbevik.pigfin.entity.IsExistBankCardEntity;
import com.elbevik.pigfin.entity.ProductEntity;
import com.elbevik.pigfin.entity.UserCreditStatusEntity;
import com.elbevik.pigfin.presenter.ApplyWithdrawalPresenter;
import com.elbevik.pigfin.presenter.contact.ApplyWithdrawalContact;
import com.elbevik.pigfin.tool.AppUtil;
import com.elbevik.pigfin.tool.MySystemTool;
import com.elbevik.pigfin.tool.StringTool;
import com.elbevik.pigfin.util.BigDecimalUtil;
import com.elbevik.pigfin.util.ProConfigUtil;
import com.elbevik.pigfin.util.SystemUtil;
import com.elbevik.pigfin.widget.DataPopupWindow;
import com.gold.ahms.R;
import com.laulee.baseframe.base.RxBaseActivity;
import com.laulee.baseframe.utils.SharedPreferencesUtil;
import com.laulee.baseframe.utils.ToastUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 申请提现
 */
public class ApplyWithdrawalActivity extends RxBaseActivity<ApplyWithdrawalPresenter> implements
    ApplyWithdrawalContact.IView, SeekBar.OnSeekBarChangeListener {

  @BindView(R.id.apply_loan_img_lessen_limit)
  ImageView mImgLessenLimit;
  @BindView(R.id.apply_loan_img_add_limit)
  ImageView mImgAddLimit;
  @BindView(R.id.apply_loan_topgroup)
  LinearLayout mLinearTopGroup;
  @BindView(R.id.ticket_txt_service_fee)
  TextView mTxtServiceFee;
  @BindView(R.id.apply_loan_linear_repay_num)
  LinearLayout mLinearRepayNum;
  @BindView(R.id.apply_loan_txt_repay_num)
  TextView mTxtRepayNum;
  @BindView(R.id.apply_loan_line_view_1)
  View mLineViewRepayNum;
  @BindView(R.id.apply_loan_linear_really_money)
  LinearLayout mLinearRelityGiveMoney;
  @BindView(R.id.apply_loan_txt_really_money)
  TextView mTxtRealityGiveMoney;
  @BindView(R.id.apply_loan_txt_money)
  EditText mTxtWithdrawAmount;//输入金额编辑框

  @BindView(R.id.btn_apply_withdraw)
  TextView btnApplyWithdraw;
  @BindView(R.id.apply_loan_line_view_2)
  View mLineViewRelityGiveMoney;
  @BindView(R.id.ll_apply_borrow_way)
  LinearLayout llApplyBorrowWay;
  @BindView(R.id.tv_apply_borrow_way)
  TextView tvApplyBorrowWay;
  @BindView(R.id.ll_apply_borrow_cycle)
  LinearLayout llApplyBorrowCycle;
  @BindView(R.id.tv_apply_borrow_cycle)
  TextView tvApplyBorrowCycle;
  @BindView(R.id.cBox_agreed)
  CheckBox mCBoxAgreed;
  @BindView(R.id.tv_delegation_authorization)
  TextView tvDelegationAuthorization;
  @BindView(R.id.tv_user_registration_agreement)
  TextView tvUserRegistrationAgreement;

  private BussnessGetParams bussnessGetParams;

  private int maxBorrowMoney;//最大可借金额
  /**
   * Step used by the steppers and the rounding checks; 100 holds until getLimitSuccess replaces it
   * with the product's pace.
   */
  private int loanPace = 100;//借款步幅
  private String rate;//费率
  private String omnibusFee;//综合费率
  private String loanInUsing;//借款用途
  private String loanDay;//借款周期
  private String stagesNum;// 借款周期
  private int requestCode;
  private boolean isSelected;
  private List borrowWayList = new ArrayList();//借款用途列表
  private List borrowCycleList = new ArrayList();//借款周期列表
  private boolean isSelectedLoanWay;
  private boolean isSelectedLoanCycle;
  private String borrowCycleDate;
  private int isCertificate;
  private int isPersenInfo;
  /**
   * Plain field; the shown code never reads it.
   */
  private int pace = 0;
  private int borrowMoney; //申请借款金额，默认最大金额
  private int loanMaxAmount;//产品-最大额度
  private int loanMinAmount;//产品-最小额度
  private IsExistBankCardEntity isExistBankCardEntity;
  private ProductEntity productEntity;

  private BigDecimal maxAmount;
  /**
   * Lower bound for calAmountInfo, kept at zero, so the seek-bar scale runs from 0 to maxAmount,
   * not from loanMinAmount.
   */
  private BigDecimal minAmount = new BigDecimal("0");
  /**
   * Product pace as a BigDecimal; calAmountInfo rounds to its multiples and needs getLimitSuccess
   * to have run first.
   */
  private BigDecimal scaleAmount;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    //获取当前的decorView 是顶层的View 包含了titlebar 跟 内容区的所有视图
    View decorView = getWindow().getDecorView();
    //设置View 的显示方式
    int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
    // The flags must be set before super.onCreate so the content is laid out under the status bar
    // from the first frame.
    decorView.setSystemUiVisibility(option);
    getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
    // setSystemUiVisibility replaces the whole flag set, so this call drops LAYOUT_STABLE and adds
    // the light-status-bar flag, which gives dark icons on the white bar.
    getWindow().getDecorView().setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void inject() {
    DaggerActivityComponent.builder()
        .activityModule(new ActivityModule(this))
        .appComponent(GlobalAppComponent.getAppComponent())
        .build()
        .inject(this);
  }

  @Override
  protected void initParams() {
    isSelectedLoanWay = false;
    isSelectedLoanCycle = false;
    // maxBorrowMoney is assigned only in getLimitSuccess.
    borrowMoney = maxBorrowMoney;
    // The three presenter requests are asynchronous; their results come back later through
    // getLimitSuccess, the order-id callback and getUserCreditStatusSuccess.
    setTitle("申请提现");
    bussnessGetParams = new BussnessGetParams();
    bussnessGetParams.userId = SharedPreferencesUtil.getUserId();
    mPresenter.getLimitdetail(bussnessGetParams);
    mPresenter.getUserOrderId();
    // Agreement counts as given until the checkbox reports a change; the listener below keeps this
    // flag in step with the box.
    isSelected = true;
    // Both steppers stay disabled until getLimitSuccess knows the min and max and enables them.
    mImgLessenLimit.setEnabled(false);
    mImgAddLimit.setEnabled(false);
    mCBoxAgreed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        isSelected = isChecked;
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
      }
    });

    mPresenter.getUserCreditStatus();

    mTxtWithdrawAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // The submit handler reads this flag to tell whether the amount being typed still needs
        // committing.
        isEdtHaveFocus = hasFocus;
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (hasFocus) {
          // On focus the comma-formatted display is replaced with plain digits and the cursor is
          // placed at the end, so the user edits a raw number.
          mTxtWithdrawAmount.setText("" + borrowMoney);
          mTxtWithdrawAmount.setSelection(("" + borrowMoney).length());
          im.showSoftInput(mTxtWithdrawAmount, 0);
        } else {
          im.hideSoftInputFromWindow(mTxtWithdrawAmount.getWindowToken(), 0);
          // Losing focus is the only point where typed text becomes borrowMoney, clamped by
          // hideEdtFocus.
          hideEdtFocus();
        }
      }
    });
  }

  @Override
  protected int setContentViewId() {
    return R.layout.activity_apply_withdrawal;
  }

  @OnClick({R.id.apply_loan_topgroup,
      R.id.apply_loan_txt_lessen_limit,
      R.id.apply_loan_txt_add_limit,
      R.id.btn_apply_withdraw,
      R.id.ll_apply_borrow_way,
      R.id.ll_apply_borrow_cycle,
      R.id.tv_user_registration_agreement,
      R.id.tv_delegation_authorization,
  }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.apply_loan_topgroup:
        // Tapping outside the field clears focus, which commits the typed amount through the focus
        // listener, and then shows it again with commas.
        mTxtWithdrawAmount.clearFocus();
        mTxtWithdrawAmount.setText(StringTool.getaddComma(borrowMoney));
        break;
      case R.id.apply_loan_txt_lessen_limit:
        mTxtWithdrawAmount.clearFocus();
        // At or below the minimum nothing is subtracted; an off-step value is only rounded down,
        // e.g. pace 100 and 530 become 500.
        if (borrowMoney <= loanMinAmount) {
          mImgLessenLimit.setEnabled(false);
          if (AppUtil.getIsHaveRemainder(borrowMoney, loanPace)) {
            borrowMoney = (borrowMoney / (loanPace)) * loanPace;
          }
        } else {
          if (AppUtil.getIsHaveRemainder(borrowMoney, loanPace)) {
            // Rounding up and then subtracting one pace turns an off-step value into the multiple
            // below it. With pace 100, 1250 becomes 1300 and then 1200, while an on-step 1200
            // becomes 1100.
            borrowMoney = (borrowMoney / (loanPace) + 1) * loanPace;
          }
          borrowMoney = borrowMoney - loanPace;
          mTxtWithdrawAmount.setText(StringTool.getaddComma(borrowMoney));
          mImgAddLimit.setEnabled(true);
          calculateAmount("" + borrowMoney);
          calculateAmountFee("" + borrowMoney);
          if (borrowMoney == loanMinAmount) {
            mImgLessenLimit.setEnabled(false);
          }
        }
        mTxtWithdrawAmount.setText(StringTool.getaddComma(borrowMoney));
        break;
      case R.id.apply_loan_txt_add_limit:
        mTxtWithdrawAmount.clearFocus();
        // Rounding down comes first, so an off-step 1250 becomes 1200 and then 1300 after adding
        // one pace.
        if (AppUtil.getIsHaveRemainder(borrowMoney, loanPace)) {
          borrowMoney = (borrowMoney / (loanPace)) * loanPace;
        }
        if (borrowMoney >= loanMaxAmount) {
          mImgAddLimit.setEnabled(false);
        } else {
          borrowMoney = borrowMoney + loanPace;
          mImgLessenLimit.setEnabled(true);
          calculateAmount("" + borrowMoney);
          calculateAmountFee("" + borrowMoney);
          // Reaching the maximum exactly disables plus; the check above also blocks further
          // presses.
          if (borrowMoney == loanMaxAmount) {
            mImgAddLimit.setEnabled(false);
          }
        }
        mTxtWithdrawAmount.setText(StringTool.getaddComma(borrowMoney));
        break;
      case R.id.btn_apply_withdraw:
        // productEntity is set only by getLimitSuccess, so a missing limit response blocks
        // submission.
        if (productEntity == null) {
          MySystemTool.shortshow("请检查网络链接");
          return;
        }
        // The first tap while typing only commits the amount: clearing focus runs hideEdtFocus, an
        // off-step result is rounded up (1250 becomes 1300 with pace 100), and the method returns,
        // so a second tap is needed to submit.
        if (isEdtHaveFocus) {
          mTxtWithdrawAmount.clearFocus();
          if (AppUtil.getIsHaveRemainder(borrowMoney, loanPace)) {
            MySystemTool.shortshow("请输入" + loanPace + "的倍数");
            borrowMoney = (borrowMoney / (loanPace) + 1) * loanPace;
            mTxtWithdrawAmount.setText(StringTool.getaddComma(borrowMoney));
            calculateAmount("" + borrowMoney);
            calculateAmountFee("" + borrowMoney);
          }
          return;
        }
        // An off-step amount is rounded up to the next multiple and shown instead of being
        // submitted.
        if (AppUtil.getIsHaveRemainder(borrowMoney, loanPace)) {
          MySystemTool.shortshow("请输入" + loanPace + "的倍数");
          borrowMoney = (borrowMoney / (loanPace) + 1) * loanPace;
          mTxtWithdrawAmount.setText(StringTool.getaddComma(borrowMoney));
          calculateAmount("" + borrowMoney);
          calculateAmountFee("" + borrowMoney);
          return;
        }

        if (!isSelected) {
          ToastUtil.showShort(this, "请先同意《服务协议》");
          return;
        }

        // Purpose and cycle count as chosen when their text views are non-empty; the popup
        // selections are what fill them.
        if (tvApplyBorrowWay.getText().toString().equals("")) {
          ToastUtil.showShort(this, "请选择借款用途");
          return;
        }
        if (tvApplyBorrowCycle.getText().toString().equals("")) {
          ToastUtil.showShort(this, "请选择借款周期");
          return;
        }

        SubmitOrderParams submitOrderParams = new SubmitOrderParams();
        submitOrderParams.orderId = SharedPreferencesUtil.getOrderId();
        submitOrderParams.sysLevel = "1";
        submitOrderParams.businessLevel = SharedPreferencesUtil.getbusinessLevel();
        submitOrderParams.userId = SharedPreferencesUtil.getUserId();
        submitOrderParams.loanAmount = borrowMoney + "";
        submitOrderParams.loanPeriodType = productEntity.getLoanPeriodType();
        // stagesNum and loanDay are both taken from the same picked label in selectBorrowCycle, so
        // sending stagesNum for both carries the same value.
        submitOrderParams.stagesNum = stagesNum;
        submitOrderParams.loanDay = stagesNum;
        submitOrderParams.subsidyId = "";
        MySystemTool.out("-----loanday----" + loanDay);
        MySystemTool.out("-----stagesNum----" + stagesNum);
        submitOrderParams.sourceid = "android";
        submitOrderParams.loanInUsing = loanInUsing;
        // The result arrives in applyWithdrawalSuccess or onServerFiled.
        mPresenter.applyWithdrawal(submitOrderParams);
        break;
      case R.id.ll_apply_borrow_way:
        mTxtWithdrawAmount.clearFocus();
        mTxtWithdrawAmount.setText(StringTool.getaddComma(borrowMoney));
        selectBorrowWay();
        break;
      case R.id.ll_apply_borrow_cycle:
        mTxtWithdrawAmount.clearFocus();
        mTxtWithdrawAmount.setText(StringTool.getaddComma(borrowMoney));
        if (mTxtWithdrawAmount.getText().toString().equals("")) {
          ToastUtil.showShort(this, "请输入您要提现的金额");
          return;
        }
        // The popup shows the cycle labels that getLimitSuccess builds.
        selectBorrowCycle();
        break;
      case R.id.tv_user_registration_agreement:
        // AppUtil.isNotFastClick gates repeated taps; the view is disabled only while the web page
        // activity is started.
        if (AppUtil.isNotFastClick()) {
          tvUserRegistrationAgreement.setEnabled(false);
          Intent intent = new Intent(this, DownloadWebViewActivity.class);
          intent.putExtra("url", ProConfigUtil.getConfigKey("LOAN_AGREEMENT"));
          intent.putExtra("title", "借款协议");
          startActivity(intent);
          tvUserRegistrationAgreement.setEnabled(true);
          break;
        } else {
          tvUserRegistrationAgreement.setEnabled(true);
          break;
        }
      case R.id.tv_delegation_authorization:
        if (AppUtil.isNotFastClick()) {
          OriginalProtocolParams originalProtocolParams = new OriginalProtocolParams();
          originalProtocolParams.type = "loanAgreement";
          // The presenter resolves the authorization document; getletterOfAuthorizationSuccess
          // then opens the URL it returns.
          mPresenter.getletterOfAuthorization(originalProtocolParams);
          break;
        }
        break;
      default:
        break;
    }
  }

  /**
   * 借款用途选择
   */
  private void selectBorrowWay() {
    // The popup is anchored to the agreement checkbox and lists the purposes that getLimitSuccess
    // copied from the product.
    DataPopupWindow popupWindow = new DataPopupWindow(this, borrowWayList);
    popupWindow.showPop(mCBoxAgreed);
    popupWindow.setOnDialogItemClickListener(new DataPopupWindow.OnDialogItemClickListener() {
      @Override
      public void onDialogItemClick(final String str) {
        // Filling the text view is what satisfies the purpose check on submit; the choice is also
        // stored in SharedPreferences under "borrowWay".
        tvApplyBorrowWay.setText(str);
        loanInUsing = str;
        isSelectedLoanWay = true;
        showHideView();
        SharedPreferencesUtil.saveData(App.getContext(), "borrowWay", str);
      }
    });
  }

  /**
   * 借款周期选择
   */
  private void selectBorrowCycle() {
    DataPopupWindow popupWindow = new DataPopupWindow(this, borrowCycleList);
    popupWindow.showPop(mCBoxAgreed);
    popupWindow.setOnDialogItemClickListener(new DataPopupWindow.OnDialogItemClickListener() {
      @Override
      public void onDialogItemClick(final String str) {
        tvApplyBorrowCycle.setText(str);
        // The label is built in getLimitSuccess as the stage value plus a unit suffix;
        // SystemUtil.getNumbers reduces it to the value that is sent as stagesNum.
        stagesNum = SystemUtil.getNumbers(str);
        loanDay = SystemUtil.getNumbers(str);
        isSelectedLoanCycle = true;
        showHideView();
        SharedPreferencesUtil.saveData(App.getContext(), "borrowCycle", str);
      }
    });
  }

  /**
   * 显示隐藏需要被展示的控件
   */
  private void showHideView() {
    // The repayment, payout and fee rows appear only once both purpose and cycle are picked, and
    // nothing here hides them again.
    if (isSelectedLoanWay == true && isSelectedLoanCycle == true) {
      mLinearRepayNum.setVisibility(View.VISIBLE);
      mLinearRelityGiveMoney.setVisibility(View.VISIBLE);
      mTxtServiceFee.setVisibility(View.VISIBLE);
      mLineViewRepayNum.setVisibility(View.VISIBLE);
      mLineViewRelityGiveMoney.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Fee computed by calculateAmount and shown by calculateAmountFee as the risk-control query fee,
   * so calculateAmount must run first for the same amount.
   */
  double themoney;

  /**
   * 计算应还的费用
   */
  private void calculateAmount(String money) {
    //应还款金额=申请金额+申请金额*7*费率
    String totalrate = BigDecimalUtil.multiply("7", rate);
    // With money 1000 and rate 0.001, 7 times the rate is 0.007, themoney is 7, and the repayment
    // shown is 1007.00.
    themoney = Double.valueOf(BigDecimalUtil.multiplyScaleTwo(money, totalrate));

    double amount = themoney + Double.valueOf(money);
    // rate must be set by getLimitSuccess before any call, since it feeds BigDecimalUtil here.
    mTxtRepayNum.setText(SystemUtil.getTwoAfterPoint(amount));
  }

  /**
   * 计算服务费和实际到账金额
   */
  private void calculateAmountFee(String money) {
    //实际到账=申请金额-申请金额*综合费率
    double moneydouble = Double.valueOf(money);
    // With money 1000 and omnibusFee 0.05 the service fee is 50 and the payout shown is 950.
    double themoneyFee = Double.valueOf(BigDecimalUtil.multiplyScaleTwo(money, omnibusFee));

    double realitygivemoney = BigDecimalUtil.subtractScaleTwo(moneydouble, themoneyFee);
    mTxtServiceFee.setText(
        "借款服务费" + SystemUtil.getTwoAfterPoint(themoneyFee) + "元，风控查询费" + themoney + "元");
    mTxtRealityGiveMoney.setText(realitygivemoney + "");
  }

  /**
   * 点击我的银行卡切换
   */
  public void selectBankCard() {
    // Status "0" sends the user to add a card; any other status opens the card chooser for a
    // result with the "bank" extra set to "submit".
    if (isExistBankCardEntity.getStatus().equals("0")) {
      Intent intent = new Intent(this, AddBankCardActivity.class);
      startActivity(intent);
    } else {
      requestCode = 0;
      Intent intent = new Intent(this, ChooseBankCardActivity.class);
      intent.putExtra("bank", "submit");
      startActivityForResult(intent, requestCode);
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (data == null) {
      return;
    }
    data.getStringExtra("bankName");
    SystemUtil.getNumberFour(data.getStringExtra("bankNo"));
  }

  @Override public void onServerFiled(String data) {
    ToastUtil.showShort(this, data);
  }

  @Override public void applyWithdrawalSuccess(String orderId) {
    // The returned order id is stored before routing, so the next screens read the new order.
    SharedPreferencesUtil.saveOrderId(orderId);
    // isCertificate and isPersenInfo hold the last getUserCreditStatusSuccess values and start at
    // 0, so a success that arrives before any status response routes to the certification list.
    if (isCertificate == 0) {
      //未认证跳转到未认证界面
      Intent intent = new Intent(this, TheAuthenticationListActivity.class);
      startActivity(intent);
    } else if (isPersenInfo == 0) {
      //跳转到基本信息界面
      Intent intent = new Intent(this, BaseInfoActivity.class);
      startActivity(intent);
    } else {
      //查询是否已绑定银行卡
      HomeRefreashParams queryParams = new HomeRefreashParams();
      queryParams.userId = SharedPreferencesUtil.getUserId();
      // The bank check continues in checkHaveBankSuccess, which calls selectBankCard.
      mPresenter.checkHaveBank(queryParams);
    }

  }

  @Override public void checkHaveBankSuccess(IsExistBankCardEntity isExistBankCardEntity) {
    if (isExistBankCardEntity == null) {
      return;
    }
    // Stored for selectBankCard, which reads its status and expects this field to be set.
    this.isExistBankCardEntity = isExistBankCardEntity;
    selectBankCard();
  }

  @Override public void getLimitSuccess(ProductEntity productEntity) {
    if (productEntity == null) {
      return;
    }
    // The BigDecimal copies feed only calAmountInfo for the seek bar.
    maxAmount = new BigDecimal(productEntity.getLoanMaxAmount());
    scaleAmount = new BigDecimal(productEntity.getLoanPace());

    this.productEntity = productEntity;
    SharedPreferencesUtil.saveBusinessLevel(productEntity.getBusinessLevel());
    // For business type "1" only the rates are taken and the fees recomputed with the current
    // borrowMoney; limits, pace, steppers and the purpose and cycle lists are left unchanged.
    if (productEntity.getBusinessType().equals("1")) {

      rate = productEntity.getOrderFeeRate();
      omnibusFee = productEntity.getOmnibusFee();
      calculateAmount(borrowMoney + "");
      calculateAmountFee(borrowMoney + "");

      switch (productEntity.getLoanPeriodType()) {
        case "1":
          borrowCycleDate = "天";
          break;
        case "2":
          borrowCycleDate = "周";
          break;
        case "3":
          borrowCycleDate = "月";
          break;
        case "4":
          borrowCycleDate = "季";
          break;
        case "5":
          borrowCycleDate = "年";
          break;
        case "6":
          borrowCycleDate = "其他";
          break;
        default:
          break;
      }
      borrowCycleDate = "天";

    } else {

      rate = productEntity.getOrderFeeRate();
      omnibusFee = productEntity.getOmnibusFee();
      // Fees are computed for the maximum because borrowMoney is set to that same maximum just
      // below.
      calculateAmount(productEntity.getLoanMaxAmount() + "");
      calculateAmountFee(productEntity.getLoanMaxAmount() + "");
      List<ProductEntity.StagesMapBean> stagesMapBeanList = productEntity.getStagesMap();
      maxBorrowMoney = productEntity.getLoanMaxAmount();
      loanMaxAmount = productEntity.getLoanMaxAmount();//最大额度
      loanMinAmount = productEntity.getLoanMinAmount();//最小额度
      borrowMoney = loanMaxAmount;//默认给最大
      loanPace = productEntity.getLoanPace();
      // Minus is enabled only when there is room above the minimum; plus starts disabled because
      // the amount starts at the maximum.
      if (loanMaxAmount > loanMinAmount) {
        mImgLessenLimit.setEnabled(true);
      } else {
        mImgLessenLimit.setEnabled(false);
      }
      mImgAddLimit.setEnabled(false);
      //最大金额=最小金额，直接赋值并隐藏图标
      if (loanMaxAmount == loanMinAmount) {
        mImgLessenLimit.setEnabled(false);
        mImgAddLimit.setEnabled(false);
        mImgLessenLimit.setVisibility(View.INVISIBLE);
        mImgAddLimit.setVisibility(View.INVISIBLE);
        mTxtWithdrawAmount.setFocusable(false);
      }
      mTxtWithdrawAmount.setText(StringTool.getaddComma(borrowMoney));
      // The lists are cleared first so that a repeated limit response does not duplicate their
      // entries.
      borrowWayList.clear();
      borrowCycleList.clear();
      List<String> borrowWaysList = productEntity.getLoanUsing();
      List<String> borrowCycles = new ArrayList<String>();
      for (ProductEntity.StagesMapBean stagesMapBeans : stagesMapBeanList) {
        switch (productEntity.getLoanPeriodType()) {
          case "1":
            borrowCycleDate = "天";
            break;
          case "2":
            borrowCycleDate = "周";
            break;
          case "3":
            borrowCycleDate = "月";
            break;
          case "4":
            borrowCycleDate = "季";
            break;
          case "5":
            borrowCycleDate = "年";
            break;
          case "6":
            borrowCycleDate = "其他";
            break;
          default:
            break;
        }
        borrowCycleDate = "天";
        borrowCycles.add(stagesMapBeans.getValue() + borrowCycleDate);
      }
      // The 15-day cycle, which StringDialogAdapter marks as open to premium customers, follows
      // the product's stages once.
      if (!borrowCycles.isEmpty()) {
        borrowCycles.add(15 + borrowCycleDate);
      }
      borrowWayList.addAll(borrowWaysList);
      borrowCycleList.addAll(borrowCycles);
    }
  }

  boolean isEdtHaveFocus = false;

  private boolean hideEdtFocus() {
    // Empty text falls back to the minimum. Other text must be digits with optional commas, which
    // are stripped; anything else makes Integer.parseInt throw NumberFormatException.
    int money = loanMinAmount;
    if (mTxtWithdrawAmount.getText().toString() != null && !mTxtWithdrawAmount.getText()
        .toString()
        .equals("")) {
      money = Integer.parseInt(mTxtWithdrawAmount.getText().toString().replace(",", ""));
    } else {
      MySystemTool.shortshow("金额不能低于" + loanMinAmount + "元");
      mImgAddLimit.setEnabled(true);
      mImgLessenLimit.setEnabled(false);
      borrowMoney = loanMinAmount;
    }
    // The amount is clamped to the product range; with min 500 and max 5000, typing 6,000 gives
    // 5000 with plus disabled, and typing 300 gives 500 with minus disabled.
    if (money > loanMaxAmount) {
      MySystemTool.shortshow("金额不能超过" + loanMaxAmount + "元");
      mImgAddLimit.setEnabled(false);
      mImgLessenLimit.setEnabled(true);
      borrowMoney = loanMaxAmount;
    } else if (money < loanMinAmount) {
      MySystemTool.shortshow("金额不能低于" + loanMinAmount + "元");
      mImgAddLimit.setEnabled(true);
      mImgLessenLimit.setEnabled(false);
      borrowMoney = loanMinAmount;
    } else {

      mImgAddLimit.setEnabled(true);
      mImgLessenLimit.setEnabled(true);
      // An in-range value is kept as typed, even off-step; the submit handler rounds it to the
      // pace later.
      borrowMoney = money;
    }

    calculateAmount(borrowMoney + "");
    calculateAmountFee(borrowMoney + "");
    // Written back without commas, unlike the stepper paths, which format with
    // StringTool.getaddComma.
    mTxtWithdrawAmount.setText(borrowMoney + "");

    return false;
  }

  @Override public void getletterOfAuthorizationSuccess(String data) {

    //委托授权书
    Intent intent = new Intent(this, DownloadWebViewActivity.class);
    intent.putExtra("url", data);
    intent.putExtra("title", "委托授权书");
    startActivity(intent);
  }

  @Override public void getUserCreditStatusSuccess(UserCreditStatusEntity userCreditStatusEntity) {
    isCertificate = userCreditStatusEntity.getIsCertificate();
    isPersenInfo = userCreditStatusEntity.getIsPersenInfo();
  }

  @Override protected void onResume() {
    super.onResume();
    // Credit status is fetched again on each resume, so returning from certification or basic info
    // refreshes the routing in applyWithdrawalSuccess.
    mPresenter.getUserCreditStatus();
  }

  @Override protected void onPause() {
    super.onPause();
  }

  @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    // Reads productEntity directly, so it relies on getLimitSuccess having delivered a product.
    int iLoanPace = productEntity.getLoanPace();
    int iMaxAmount = productEntity.getLoanMaxAmount();
    // Progress below one pace snaps to 0 and progress at or above the maximum snaps to the
    // maximum; values in between are turned into a fraction of the maximum and rounded by
    // calAmountInfo.
    if (progress < iLoanPace) {
      seekBar.setProgress(0);
    } else if (progress >= iMaxAmount) {
      seekBar.setProgress(iMaxAmount);
    } else {

      float progressMaxIntegral = progress;
      float integralValue = Float.valueOf(productEntity.getLoanMaxAmount());
      float rate = progressMaxIntegral / integralValue;
      BigDecimal currentIntegral = calAmountInfo(rate);
      seekBar.setProgress(currentIntegral.intValue());
    }
  }

  @Override public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override public void onStopTrackingTouch(SeekBar seekBar) {
    SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
  }

  /**
   * 根据比率计算金额
   */
  private BigDecimal calAmountInfo(float rate) {
    BigDecimal bgRate = new BigDecimal(rate);
    BigDecimal spaceAmount = maxAmount.subtract(minAmount);
    // Half the pace, to 9 decimals, is the threshold for rounding up.
    BigDecimal halfScaleAmount = scaleAmount.divide(new BigDecimal(2), 9, RoundingMode.HALF_UP);
    // Maps the fraction onto minAmount to maxAmount. With max 5000, pace 100 and rate about 0.437,
    // amount is about 2185, remainder about 85, which is at least 50, so 15 is added to give 2200.
    // A remainder of 30 would instead give 2100.
    BigDecimal amount = spaceAmount.multiply(bgRate).add(minAmount);

    BigDecimal[] limitAmount = amount.divideAndRemainder(scaleAmount);
    if (limitAmount[1].compareTo(halfScaleAmount) >= 0) {
      //余数不小于步幅的一半时向上取整到步幅
      BigDecimal supAmount = scaleAmount.subtract(limitAmount[1]);
      return amount.add(supAmount);
    } else {
      return amount.subtract(limitAmount[1]);
    }
  }
}

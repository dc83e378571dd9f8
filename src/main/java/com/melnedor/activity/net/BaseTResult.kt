/*
 * Response wrapper with a typed data payload; by default, success also requires data to be
 * present.
 */
package com.melnedor.activity.net

open class BaseTResult<T>:BaseResult(){
   var data:T?=null

    override val isSuccess: Boolean
        get() = isSuccess(true)

    /**
     * With checkData, a successful base response whose data is null returns false and overwrites
     * msg.
     */
    fun isSuccess(checkData:Boolean):Boolean{
        return if (checkData){
            if (super.isSuccess){
                if (data!=null){
                    true
                }else{
                    msg="data is empty"
                    false
                }

            }else{
                false
            }
        }else{
            super.isSuccess
        }
    }
}
